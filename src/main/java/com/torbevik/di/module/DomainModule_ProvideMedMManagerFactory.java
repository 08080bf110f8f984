/*
 * Supplies a MedMManager by resolving the SettingsManager and AnalyticsEventsManager providers on
 * each get call and passing them to DomainModule.provideMedMManager, whose result must not be
 * null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.medm.MedMManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideMedMManagerFactory
    implements Factory<MedMManager>
{
    private final DomainModule module;

    private final Provider<SettingsManager> settingsManagerProvider;

    /**
     * Holds a provider of AnalyticsEventsManager even though it is named as a reporter; the module
     * method receives that type as its analyticsReporter argument.
     */
    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

    private DomainModule_ProvideMedMManagerFactory(DomainModule module,
        Provider<SettingsManager> settingsManagerProvider,
        Provider<AnalyticsEventsManager> analyticsReporterProvider)
    {
        this.module = module;
        this.settingsManagerProvider = settingsManagerProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
    }

    @Override
    public MedMManager get()
    {
        // Settings are resolved before analytics, so a failure in the settings provider means the
        // analytics provider is never called.
        return provideMedMManager(module, settingsManagerProvider.get(),
            analyticsReporterProvider.get());
    }

    public static DomainModule_ProvideMedMManagerFactory create(
        DomainModule module, Provider<SettingsManager> settingsManagerProvider,
        Provider<AnalyticsEventsManager> analyticsReporterProvider)
    {
        return new DomainModule_ProvideMedMManagerFactory(module,
            settingsManagerProvider, analyticsReporterProvider);
    }

    public static MedMManager provideMedMManager(DomainModule instance,
        SettingsManager settingsManager,
        AnalyticsEventsManager analyticsReporter)
    {
        // Throws NullPointerException if the module returns null rather than handing null to
        // callers.
        return Preconditions.checkNotNullFromProvides(
            instance.provideMedMManager(settingsManager, analyticsReporter));
    }
}
