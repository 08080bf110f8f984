/*
 * Fills the four injectable fields of an existing GenderPresenter from Dagger providers given to
 * create. On each injectMembers call it reads every provider once. It writes the toolbar manager,
 * step registry and analytics reporter through the ApiCheckPresenter and NavigationStepPresenter
 * helpers, then the settings manager through the static setter here. Repeat calls overwrite the
 * fields with fresh provider results.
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

public final class GenderPresenter_MembersInjector implements MembersInjector<GenderPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private GenderPresenter_MembersInjector(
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
  public void injectMembers(GenderPresenter instance) {
    // The inherited fields are filled before the settings manager. An exception from any get()
    // stops injection there, leaving the remaining fields unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * The constructor is private, so this is the only entry point. Providers are stored unchecked,
   * and a null one fails only when injectMembers calls get().
   */
  public static MembersInjector<GenderPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new GenderPresenter_MembersInjector(
        toolbarManagerProvider,
        stepRegistryProvider,
        analyticsReporterProvider,
        settingsManagerProvider);
  }

  /**
   * This can be called on its own to replace just the settings manager. It has no null check, so
   * null is stored as given.
   */
  public static void injectSettingsManager(GenderPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
