/*
 * Supplies a constructed SymptomsOfflineMessagePresenter with four dependencies taken from
 * providers. create captures the providers in a new injector, and injectMembers fetches one value
 * from each provider and writes it. The toolbar manager uses the ApiCheckPresenter injector
 * helper, the step registry and analytics reporter use the NavigationStepPresenter helpers, and
 * the settings manager is set by the static method at the end.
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

public final class SymptomsOfflineMessagePresenter_MembersInjector implements MembersInjector<SymptomsOfflineMessagePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;



  /**
   * Only create calls this. The providers are saved as given, so a null provider is not noticed
   * until injectMembers asks it for a value.
   */
  private SymptomsOfflineMessagePresenter_MembersInjector(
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
  public void injectMembers(SymptomsOfflineMessagePresenter instance) {
    // Each injection asks every provider again and nothing is remembered between calls, so one
    // injector can be applied to any number of presenters.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The settings manager is filled in after the fields handled by the helper methods.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<SymptomsOfflineMessagePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SymptomsOfflineMessagePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider);
  }

  /**
   * Assigns the field directly, so settingsManager has to be reachable from this package. A null
   * instance causes a NullPointerException.
   */
  public static void injectSettingsManager(SymptomsOfflineMessagePresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
