/*
 * Populates an existing OfflineIntegrationSummaryPresenter with four dependencies held as
 * providers. create builds the injector around the providers, and injectMembers later calls get
 * once on each provider and passes the result to a setter. The toolbar manager goes through the
 * ApiCheckPresenter injector helper, the step registry and analytics reporter through the
 * NavigationStepPresenter helpers, and the settings controller through the static setter below.
 */
package com.torbevik.ui.exam.offline_integration;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OfflineIntegrationSummaryPresenter_MembersInjector implements MembersInjector<OfflineIntegrationSummaryPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Unlike the other presenters in this package group, this presenter receives a
   * SettingsController rather than a SettingsManager.
   */
  private final Provider<SettingsController> settingsControllerProvider;



  /**
   * Private, so create is the only entry point. The providers are kept as passed, and nothing is
   * fetched from them until injectMembers runs.
   */
  private OfflineIntegrationSummaryPresenter_MembersInjector(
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
  public void injectMembers(OfflineIntegrationSummaryPresenter instance) {
    // Values are requested from the providers on every call rather than stored here, so repeated
    // injections can be run with the same injector.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  public static MembersInjector<OfflineIntegrationSummaryPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new OfflineIntegrationSummaryPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsControllerProvider);
  }

  /**
   * Writes settingsController straight into the presenter's field, which therefore has to be
   * visible within this package. A null instance raises NullPointerException.
   */
  public static void injectSettingsController(OfflineIntegrationSummaryPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }
}
