/*
 * Sets the four injected fields of a constructed SymptomsSurveyPresenter from providers. create
 * wraps the providers, and injectMembers then obtains a value from each provider and writes it.
 * The toolbar manager, step registry and analytics reporter are routed through the
 * ApiCheckPresenter and NavigationStepPresenter injector helpers, and the settings manager through
 * the static setter of this class.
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

public final class SymptomsSurveyPresenter_MembersInjector implements MembersInjector<SymptomsSurveyPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;



  /**
   * Instances come only from create. The providers are stored without null checks, so a missing
   * provider fails only when injectMembers uses it.
   */
  private SymptomsSurveyPresenter_MembersInjector(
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
  public void injectMembers(SymptomsSurveyPresenter instance) {
    // Every call asks each provider for a value and keeps none of them, so one injector can be
    // reused for many presenters.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The settings manager comes last, after the helper-written fields.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<SymptomsSurveyPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SymptomsSurveyPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider);
  }

  /**
   * Direct assignment, so settingsManager must be accessible from this package. Passing a null
   * instance throws NullPointerException.
   */
  public static void injectSettingsManager(SymptomsSurveyPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
