/*
 * Fills the four injectable fields of an existing ProfessionalLocationPresenter from Dagger
 * providers supplied to create. On each injectMembers call it reads every provider once. The
 * toolbar manager, step registry and analytics reporter go in through the ApiCheckPresenter and
 * NavigationStepPresenter helpers, and the settings manager goes in through the setter here. A
 * second injection on the same presenter replaces all four fields with new provider results.
 */
package com.torbevik.ui.registration;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProfessionalLocationPresenter_MembersInjector implements MembersInjector<ProfessionalLocationPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private ProfessionalLocationPresenter_MembersInjector(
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
  public void injectMembers(ProfessionalLocationPresenter instance) {
    // Inherited fields are set before the settings manager. If one of these get() calls throws,
    // the fields that follow keep their previous values.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * The constructor is private, so this is the only entry point. The providers are stored without
   * checks, and a null one fails only once injectMembers calls get().
   */
  public static MembersInjector<ProfessionalLocationPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ProfessionalLocationPresenter_MembersInjector(
        toolbarManagerProvider,
        stepRegistryProvider,
        analyticsReporterProvider,
        settingsManagerProvider);
  }

  /**
   * This can be used alone to set only the settings manager. The argument is assigned as given,
   * null included.
   */
  public static void injectSettingsManager(ProfessionalLocationPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
