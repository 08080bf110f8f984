/*
 * Fills five dependencies of a HeightAndEthnicityPresenter that has already been constructed.
 * create wraps one provider per dependency, and injectMembers asks each for a value in a fixed
 * order before passing it to a static setter. The toolbar manager, step registry and analytics
 * reporter go through setters on ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector. The settings manager and the height-and-ethnicity
 * helper are written by this class.
 */
package com.torbevik.ui.ethnicity;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HeightAndEthnicityPresenter_MembersInjector implements MembersInjector<HeightAndEthnicityPresenter> {
    private final Provider<ToolbarManager> toolbarManagerProvider;

    private final Provider<StepRegistry> stepRegistryProvider;

    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<HeightAndEthnicityHelper> heightAndEthnicityHelperProvider;

    /**
     * Providers are stored unresolved and without null checks. Because the constructor is private,
     * create is the only way to make an injector.
     */
    private HeightAndEthnicityPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<SettingsManager> settingsManagerProvider, Provider<HeightAndEthnicityHelper> heightAndEthnicityHelperProvider) {

        this.toolbarManagerProvider = toolbarManagerProvider;
        this.stepRegistryProvider = stepRegistryProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.heightAndEthnicityHelperProvider = heightAndEthnicityHelperProvider;
    }

    @Override
    public void injectMembers(HeightAndEthnicityPresenter instance) {
        // Order matters when a provider fails: each get() runs just before its setter, so a
        // throwing provider stops the sequence. Fields after it keep what they held.
        ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
        NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
        NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
        injectSettingsManager(instance, settingsManagerProvider.get());
        // Each injectMembers call requests a value from every provider again. Whether the same
        // object comes back depends on that provider, not on this class.
        injectHeightAndEthnicityHelper(instance, heightAndEthnicityHelperProvider.get());
    }

    public static MembersInjector<HeightAndEthnicityPresenter> create(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<SettingsManager> settingsManagerProvider, Provider<HeightAndEthnicityHelper> heightAndEthnicityHelperProvider) {
        return new HeightAndEthnicityPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider, heightAndEthnicityHelperProvider);}

    /**
     * This presenter's settings manager is written here directly, unlike
     * FeatureDisclaimerPresenter's. The field must therefore be visible from
     * com.torbevik.ui.ethnicity.
     */
    public static void injectSettingsManager(HeightAndEthnicityPresenter instance, SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }

    /**
     * Stores the helper as given, with no null check, and overwrites any earlier value.
     * heightAndEthnicityHelper must be visible within com.torbevik.ui.ethnicity.
     */
    public static void injectHeightAndEthnicityHelper(HeightAndEthnicityPresenter instance,
                                                      HeightAndEthnicityHelper heightAndEthnicityHelper) {
        instance.heightAndEthnicityHelper = heightAndEthnicityHelper;
    }
}
