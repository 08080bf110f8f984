/*
 * Fills the four injected fields of a BaseCcmSurveyPresenter after it has been constructed. create
 * wraps four providers into an injector, and injectMembers asks each provider for one value and
 * passes it to a static setter. Three of those setters belong to other injectors, which also
 * accept this presenter. Only the dialog registry is set by a setter declared here.
 */
package com.torbevik.ui.ccm.survey.base;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.survey.BaseSurveyStep;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.exam.survey.BaseSurveyPresenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * View and Step only carry the presenter's generic types through; nothing here depends on them.
 */
public final class BaseCcmSurveyPresenter_MembersInjector<View extends BaseSurveyPresenter.SurveyView, Step extends BaseSurveyStep> implements MembersInjector<BaseCcmSurveyPresenter<View, Step>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so instances come only from create; the providers are stored as given and are not
   * called until injectMembers.
   */
  private BaseCcmSurveyPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(BaseCcmSurveyPresenter<View, Step> instance) {
    // Each get runs on every injectMembers call, so injecting two presenters asks each provider
    // twice; whether they receive the same value depends on the provider.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static <View extends BaseSurveyPresenter.SurveyView, Step extends BaseSurveyStep> MembersInjector<BaseCcmSurveyPresenter<View, Step>> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new BaseCcmSurveyPresenter_MembersInjector<View, Step>(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider);
  }

  /**
   * Public and static so the field can be set without an injector instance. It assigns directly,
   * with no null check, which requires dialogRegistry to be visible from this package.
   */
  public static <View extends BaseSurveyPresenter.SurveyView, Step extends BaseSurveyStep> void injectDialogRegistry(
      BaseCcmSurveyPresenter<View, Step> instance, DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
