/*
 * Supplies an OnboardingModuleManager from a Gson instance, a FeedsParser, an
 * OnboardingModuleFactory and a ToolbarManager. get resolves the four providers in that order on
 * each call and hands them with the DomainModule to the static provideOnboardingModuleManager,
 * which forwards to the module and checks that the result is not null.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.feature.onboarding.OnboardingModuleFactory;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.ui.main.feeds.core.parser.FeedsParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideOnboardingModuleManagerFactory
    implements Factory<OnboardingModuleManager>
{
    private final DomainModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<FeedsParser> feedsParserProvider;

    /**
     * Its provider yields the same type that DomainModule_ProvideOnboardingModuleFactoryFactory
     * produces; whether one factory object is reused across calls depends on how this provider is
     * wired, as nothing here caches it.
     */
    private final Provider<OnboardingModuleFactory>
        onboardingModuleFactoryProvider;

    private final Provider<ToolbarManager> toolbarManagerProvider;

    private DomainModule_ProvideOnboardingModuleManagerFactory(
        DomainModule module, Provider<Gson> gsonProvider,
        Provider<FeedsParser> feedsParserProvider,
        Provider<OnboardingModuleFactory> onboardingModuleFactoryProvider,
        Provider<ToolbarManager> toolbarManagerProvider)
    {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.feedsParserProvider = feedsParserProvider;
        this.onboardingModuleFactoryProvider = onboardingModuleFactoryProvider;
        this.toolbarManagerProvider = toolbarManagerProvider;
    }

    @Override
    public OnboardingModuleManager get()
    {
        // Gson is resolved first and the toolbar manager last, so a failure while obtaining the
        // onboarding module factory means the toolbar manager is never requested.
        return provideOnboardingModuleManager(module, gsonProvider.get(),
            feedsParserProvider.get(), onboardingModuleFactoryProvider.get(),
            toolbarManagerProvider.get());
    }

    public static DomainModule_ProvideOnboardingModuleManagerFactory create(
        DomainModule module, Provider<Gson> gsonProvider,
        Provider<FeedsParser> feedsParserProvider,
        Provider<OnboardingModuleFactory> onboardingModuleFactoryProvider,
        Provider<ToolbarManager> toolbarManagerProvider)
    {
        return new DomainModule_ProvideOnboardingModuleManagerFactory(module,
            gsonProvider, feedsParserProvider, onboardingModuleFactoryProvider,
            toolbarManagerProvider);
    }

    public static OnboardingModuleManager provideOnboardingModuleManager(
        DomainModule instance, Gson gson, FeedsParser feedsParser,
        OnboardingModuleFactory onboardingModuleFactory,
        ToolbarManager toolbarManager)
    {
        // A null return from the module causes a NullPointerException instead of a null manager.
        return Preconditions.checkNotNullFromProvides(
            instance.provideOnboardingModuleManager(gson, feedsParser,
                onboardingModuleFactory, toolbarManager));
    }
}
