/*
 * Fills the dependencies of a DevicePairingWelcomePresenter that has already been constructed,
 * following Dagger's MembersInjector contract. create wraps four providers in an injector that is
 * immutable once built. injectMembers then pulls one value from each provider in a fixed order and
 * passes it to a static setter. The toolbar manager, step registry and analytics reporter go
 * through setters on ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector, so the presenter must be accepted by their parameter
 * types. The settings manager is written here by injectSettingsManager.
 */
package com.torbevik.ui.device_pairing;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DevicePairingWelcomePresenter_MembersInjector implements MembersInjector<DevicePairingWelcomePresenter> {
    private final Provider<ToolbarManager> toolbarManagerProvider;

    private final Provider<StepRegistry> stepRegistryProvider;

    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    /**
     * The constructor is private, so create is the only way to build this injector. The providers
     * are stored without null checks and are not called until injectMembers runs.
     */
    private DevicePairingWelcomePresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<SettingsManager> settingsManagerProvider) {

        this.toolbarManagerProvider = toolbarManagerProvider;
        this.stepRegistryProvider = stepRegistryProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.settingsManagerProvider = settingsManagerProvider;
    }

    @Override
    public void injectMembers(DevicePairingWelcomePresenter instance) {
        // Each get() runs just before its setter, in the order listed. If one throws, the fields
        // after it keep whatever they held before. Every injectMembers call asks each provider
        // again.
        ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
        NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
        NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
        injectSettingsManager(instance, settingsManagerProvider.get());
    }

    public static MembersInjector<DevicePairingWelcomePresenter> create(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<SettingsManager> settingsManagerProvider) {
        return new DevicePairingWelcomePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider);}

    /**
     * Stores the value as given, with no null check, and replaces any earlier one. settingsManager
     * must be visible from com.torbevik.ui.device_pairing.
     */
    public static void injectSettingsManager(DevicePairingWelcomePresenter instance, SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }
}
