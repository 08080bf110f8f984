/*
 * Populates an InsightsWelcomePresenter with eight dependencies drawn from the providers given to
 * create. The first three go through the ApiCheckPresenter and NavigationStepPresenter helpers:
 * toolbar, step registry and analytics. The four static methods of
 * BaseInsightsPresenter_MembersInjector then set settings, dispatcher, Base64Wrapper and insights
 * manager, the same seven fields a BaseInsightsPresenter injection sets. Only the
 * DialogStepRegistry is stored by this class's own method, and it is set last.
 */
package com.torbevik.ui.wheezes;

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

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InsightsWelcomePresenter_MembersInjector implements MembersInjector<InsightsWelcomePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<Base64Wrapper> base64WrapperProvider;

  private final Provider<InsightsManager> insightsManagerProvider;

  /**
   * Extra dependency that BaseInsightsPresenter_MembersInjector does not handle, which is why this
   * injector carries eight providers instead of seven.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private InsightsWelcomePresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<Base64Wrapper> base64WrapperProvider,
      Provider<InsightsManager> insightsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.base64WrapperProvider = base64WrapperProvider;
    this.insightsManagerProvider = insightsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * Each provider is read once per call, and the dialog registry is fetched after all the others,
   * so for unscoped bindings it is created last.
   */
  @Override
  public void injectMembers(InsightsWelcomePresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // Calling into the base injector keeps the assignment of these four fields in one place for
    // both presenters.
    BaseInsightsPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseInsightsPresenter_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    BaseInsightsPresenter_MembersInjector.injectBase64Wrapper(instance, base64WrapperProvider.get());
    BaseInsightsPresenter_MembersInjector.injectInsightsManager(instance, insightsManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Parameter order mirrors BaseInsightsPresenter_MembersInjector.create with the dialog registry
   * appended, and must match the private constructor.
   */
  public static MembersInjector<InsightsWelcomePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<Base64Wrapper> base64WrapperProvider,
      Provider<InsightsManager> insightsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new InsightsWelcomePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider, dispatcherProvider, base64WrapperProvider, insightsManagerProvider, dialogRegistryProvider);
  }

  /**
   * Direct field assignment; a null argument is stored as is.
   */
  public static void injectDialogRegistry(InsightsWelcomePresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
