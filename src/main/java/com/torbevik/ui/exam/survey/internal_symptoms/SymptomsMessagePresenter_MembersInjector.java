/*
 * Injects four dependencies into a constructed SymptomsMessagePresenter. create stores one
 * provider per dependency, and injectMembers draws a value from each provider in turn. The toolbar
 * manager, step registry and analytics reporter are handed to the ApiCheckPresenter and
 * NavigationStepPresenter injector helpers, and the settings manager is assigned by this class's
 * own static method.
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

public final class SymptomsMessagePresenter_MembersInjector implements MembersInjector<SymptomsMessagePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;



  /**
   * Callers use create instead. The providers are not checked here, so a null provider only
   * surfaces as an exception inside injectMembers.
   */
  private SymptomsMessagePresenter_MembersInjector(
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
  public void injectMembers(SymptomsMessagePresenter instance) {
    // get is called on each provider for every injection with no caching in this class, so the
    // same injector can be reused across presenter instances.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The settings manager is assigned after the three helper calls have run.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<SymptomsMessagePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SymptomsMessagePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider);
  }

  /**
   * Sets the field by direct assignment, which requires settingsManager to be accessible from this
   * package. A null instance throws NullPointerException.
   */
  public static void injectSettingsManager(SymptomsMessagePresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
