/*
 * Populates the fields of a BaseInsightsPresenter from seven Providers held since construction.
 * The only way in is create, which hands the providers to the private constructor in the same
 * order. injectMembers then pulls one value from each provider and stores it on the presenter.
 * Toolbar manager, step registry and analytics reporter go through the static helpers of
 * ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector. The other four go
 * through this class's own public static inject methods, which
 * InsightsWelcomePresenter_MembersInjector also calls for its presenter.
 */
package com.torbevik.ui.wheezes;

import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchNavigationStep;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The View and TStep type parameters only carry the presenter's generic bounds through; no code
 * here reads either type.
 */
public final class BaseInsightsPresenter_MembersInjector<View extends NavigationStepPresenter.NavigationStepView, TStep extends DispatchNavigationStep> implements MembersInjector<BaseInsightsPresenter<View, TStep>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<Base64Wrapper> base64WrapperProvider;

  private final Provider<InsightsManager> insightsManagerProvider;

  /**
   * Arguments are stored unchanged with no null checks, so a null provider fails only later, when
   * injectMembers calls get on it.
   */
  private BaseInsightsPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<Base64Wrapper> base64WrapperProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.base64WrapperProvider = base64WrapperProvider;
    this.insightsManagerProvider = insightsManagerProvider;
  }

  /**
   * Each provider's get is called exactly once per call, in the order below, so an unscoped
   * binding yields a fresh object for every presenter injected. The three values passed to the
   * other injectors' helpers are set before the four set by this class's own methods.
   */
  @Override
  public void injectMembers(BaseInsightsPresenter<View, TStep> instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectBase64Wrapper(instance, base64WrapperProvider.get());
    injectInsightsManager(instance, insightsManagerProvider.get());
  }

  /**
   * Static factory so View and TStep are inferred at the call site; it returns the injector typed
   * as MembersInjector, which hides this class from callers.
   */
  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends DispatchNavigationStep> MembersInjector<BaseInsightsPresenter<View, TStep>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<Base64Wrapper> base64WrapperProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    return new BaseInsightsPresenter_MembersInjector<View, TStep>(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider, dispatcherProvider, base64WrapperProvider, insightsManagerProvider);
  }

  /**
   * Plain field assignment with no check, so a null argument leaves the field null; the field must
   * be visible to this package for the assignment to compile.
   */
  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends DispatchNavigationStep> void injectSettingsManager(
      BaseInsightsPresenter<View, TStep> instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Also called directly by InsightsWelcomePresenter_MembersInjector, so changing this signature
   * affects that injector as well.
   */
  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends DispatchNavigationStep> void injectDispatcher(
      BaseInsightsPresenter<View, TStep> instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends DispatchNavigationStep> void injectBase64Wrapper(
      BaseInsightsPresenter<View, TStep> instance, Base64Wrapper base64Wrapper) {
    instance.base64Wrapper = base64Wrapper;
  }

  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends DispatchNavigationStep> void injectInsightsManager(
      BaseInsightsPresenter<View, TStep> instance, InsightsManager insightsManager) {
    instance.insightsManager = insightsManager;
  }
}
