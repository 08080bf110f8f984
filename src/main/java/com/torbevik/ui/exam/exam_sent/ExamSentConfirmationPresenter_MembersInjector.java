/*
 * Fills the dependency fields of an existing ExamSentConfirmationPresenter from four providers.
 * create wraps the providers in an injector, and injectMembers then takes one value from each
 * provider and writes it into the presenter. The toolbar manager, step registry and analytics
 * reporter are written through the ApiCheckPresenter and NavigationStepPresenter injector helpers,
 * and the settings manager through this class's own static setter.
 */
package com.torbevik.ui.exam.exam_sent;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExamSentConfirmationPresenter_MembersInjector implements MembersInjector<ExamSentConfirmationPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;



  /**
   * Reachable only through create. The providers are stored without a null check, so a null
   * provider fails only when injectMembers calls get on it.
   */
  private ExamSentConfirmationPresenter_MembersInjector(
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
  public void injectMembers(ExamSentConfirmationPresenter instance) {
    // Every call asks each provider for a value and caches nothing here, so one injector can serve
    // many presenters.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The settings manager is written last, after the three helper calls.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<ExamSentConfirmationPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ExamSentConfirmationPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider);
  }

  /**
   * Assigns the field directly, so settingsManager must be accessible from this package. A null
   * instance throws NullPointerException, and a null settingsManager is stored as given.
   */
  public static void injectSettingsManager(ExamSentConfirmationPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
