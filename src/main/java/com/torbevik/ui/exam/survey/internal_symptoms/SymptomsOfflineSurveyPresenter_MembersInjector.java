/*
 * Completes a constructed SymptomsOfflineSurveyPresenter by writing four dependencies obtained
 * from providers. create packages the providers into an injector, and injectMembers calls get on
 * each provider and stores the result. The toolbar manager goes through the ApiCheckPresenter
 * injector helper, the step registry and analytics reporter through the NavigationStepPresenter
 * helpers, and the settings manager through this class's static setter.
 */
package com.torbevik.ui.exam.survey.internal_symptoms;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SymptomsOfflineSurveyPresenter_MembersInjector implements MembersInjector<SymptomsOfflineSurveyPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;



  /**
   * Kept private so create is used. The providers are accepted without validation, so a null
   * provider breaks only the later get call in injectMembers.
   */
  private SymptomsOfflineSurveyPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(SymptomsOfflineSurveyPresenter instance) {
    // Fresh calls to get happen on every injection and this class caches nothing, so a single
    // injector instance can serve repeated injections.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // This setter runs last, after the three base helpers have written their fields.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<SymptomsOfflineSurveyPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SymptomsOfflineSurveyPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider);
  }

  /**
   * Writes settingsManager by plain field assignment, so the field must be visible to this
   * package. A null instance throws NullPointerException.
   */
  public static void injectSettingsManager(SymptomsOfflineSurveyPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
