/*
 * Fills eight dependencies of a FeatureDisclaimerPresenter that has already been constructed.
 * create keeps eight unresolved providers, and injectMembers reads each one once per call, in
 * declaration order, routing each value to a static setter. Seven of those setters belong to
 * ApiCheckPresenter_MembersInjector, NavigationStepPresenter_MembersInjector and
 * BaseInsightsPresenter_MembersInjector, so the presenter must fit the parameter types they
 * declare. Only the dialog registry is written by this class. Unlike the device pairing and height
 * presenters, the settings manager here goes through BaseInsightsPresenter_MembersInjector rather
 * than a local setter.
 */
package com.torbevik.ui.disclaimer;

import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.wheezes.BaseInsightsPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FeatureDisclaimerPresenter_MembersInjector implements MembersInjector<FeatureDisclaimerPresenter> {
    private final Provider<ToolbarManager> toolbarManagerProvider;

    private final Provider<StepRegistry> stepRegistryProvider;

    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<IActionDispatcher> dispatcherProvider;

    private final Provider<Base64Wrapper> base64WrapperProvider;

    private final Provider<InsightsManager> insightsManagerProvider;

    private final Provider<DialogStepRegistry> dialogRegistryProvider;

    /**
     * The constructor is private, so create is the only entry point. Its parameter order must
     * match create's, and the providers stay unresolved until injectMembers runs.
     */
    private FeatureDisclaimerPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<SettingsManager> settingsManagerProvider, Provider<IActionDispatcher> dispatcherProvider, Provider<Base64Wrapper> base64WrapperProvider, Provider<InsightsManager> insightsManagerProvider, Provider<DialogStepRegistry> dialogRegistryProvider) {

        this.toolbarManagerProvider = toolbarManagerProvider;
        this.stepRegistryProvider = stepRegistryProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.base64WrapperProvider = base64WrapperProvider;
        this.insightsManagerProvider = insightsManagerProvider;
        this.dialogRegistryProvider = dialogRegistryProvider;
    }

    @Override
    public void injectMembers(FeatureDisclaimerPresenter instance) {
        // Values are fetched and set one at a time, top to bottom. If a provider throws, fields
        // set before it keep their new values and this field and all later ones are left
        // untouched.
        ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
        NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
        NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
        // The next four setters take the instance as whatever type
        // BaseInsightsPresenter_MembersInjector declares. The presenter must stay assignable to
        // that type, or these calls no longer compile.
        BaseInsightsPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
        BaseInsightsPresenter_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
        BaseInsightsPresenter_MembersInjector.injectBase64Wrapper(instance, base64WrapperProvider.get());
        BaseInsightsPresenter_MembersInjector.injectInsightsManager(instance, insightsManagerProvider.get());
        injectDialogRegistry(instance, dialogRegistryProvider.get());
    }

    public static MembersInjector<FeatureDisclaimerPresenter> create(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<SettingsManager> settingsManagerProvider, Provider<IActionDispatcher> dispatcherProvider, Provider<Base64Wrapper> base64WrapperProvider, Provider<InsightsManager> insightsManagerProvider, Provider<DialogStepRegistry> dialogRegistryProvider) {
        return new FeatureDisclaimerPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider, dispatcherProvider, base64WrapperProvider, insightsManagerProvider, dialogRegistryProvider);}

    /**
     * Writes dialogRegistry directly with no null check and overwrites any earlier value. The
     * field must therefore be visible within com.torbevik.ui.disclaimer.
     */
    public static void injectDialogRegistry(FeatureDisclaimerPresenter instance, DialogStepRegistry dialogRegistry) {
        instance.dialogRegistry = dialogRegistry;
    }
}
