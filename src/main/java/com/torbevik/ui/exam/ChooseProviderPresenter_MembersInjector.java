/*
 * Fills four dependencies of a ChooseProviderPresenter that has already been constructed. create
 * keeps the providers, and injectMembers resolves them in order. The toolbar manager, step
 * registry and analytics reporter go to setters on ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector. A SettingsController, rather than the SettingsManager
 * the other presenters here take, is written through this class's own setter.
 */
package com.torbevik.ui.exam;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChooseProviderPresenter_MembersInjector implements MembersInjector<ChooseProviderPresenter> {
    private final Provider<ToolbarManager> toolbarManagerProvider;

    private final Provider<StepRegistry> stepRegistryProvider;

    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

    private final Provider<SettingsController> settingsControllerProvider;

    /**
     * The constructor is private, so create is its only caller. The four providers are stored
     * without checks and are not resolved here.
     */
    private ChooseProviderPresenter_MembersInjector(
        Provider<ToolbarManager> toolbarManagerProvider,
        Provider<StepRegistry> stepRegistryProvider,
        Provider<AnalyticsEventsManager> analyticsReporterProvider,
        Provider<SettingsController> settingsControllerProvider) {

        this.toolbarManagerProvider = toolbarManagerProvider;
        this.stepRegistryProvider = stepRegistryProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.settingsControllerProvider = settingsControllerProvider;
    }

    @Override
    public void injectMembers(ChooseProviderPresenter instance) {
        // Each provider is asked at the moment its setter runs. A throw from one leaves the
        // remaining fields untouched.
        ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
        NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
        NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
        injectSettingsController(instance, settingsControllerProvider.get());
    }

    public static MembersInjector<ChooseProviderPresenter> create(
        Provider<ToolbarManager> toolbarManagerProvider,
        Provider<StepRegistry> stepRegistryProvider,
        Provider<AnalyticsEventsManager> analyticsReporterProvider,
        Provider<SettingsController> settingsControllerProvider) {
        // Builds a new injector on every call, so no injector is shared between callers.
        return new ChooseProviderPresenter_MembersInjector(
            toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider,
            settingsControllerProvider);
    }

    /**
     * Writes the field directly, so settingsController must be visible within
     * com.torbevik.ui.exam. The value is stored as given.
     */
    public static void injectSettingsController(
        ChooseProviderPresenter instance, SettingsController settingsController) {
        instance.settingsController = settingsController;
    }


}
