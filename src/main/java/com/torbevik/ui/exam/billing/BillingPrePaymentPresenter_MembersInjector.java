/*
 * Completes a BillingPrePaymentPresenter after construction by taking one value from each of four
 * providers, captured through create, and writing it into the presenter. The toolbar manager, step
 * registry and analytics reporter go through the ApiCheckPresenter and NavigationStepPresenter
 * setters; the settings controller is the only member this class sets itself, directly into the
 * presenter's field.
 */
package com.torbevik.ui.exam.billing;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BillingPrePaymentPresenter_MembersInjector implements MembersInjector<BillingPrePaymentPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Private, so create is the only entry point; the providers are kept without checks, so a null
   * one fails only when injectMembers calls get() on it.
   */
  private BillingPrePaymentPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<SettingsController> settingsControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  /**
   * Calls get() on each provider once per injection, in the order shown; an exception from one
   * leaves the later members unset.
   */
  @Override
  public void injectMembers(BillingPrePaymentPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  /**
   * Returns a new injector on each call; the four parameters have distinct Provider types, so
   * passing them out of order does not compile.
   */
  public static MembersInjector<BillingPrePaymentPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new BillingPrePaymentPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsControllerProvider);
  }

  /**
   * Writes the field directly, so settingsController must stay visible from this package for this
   * class to compile; a null argument is stored as is.
   */
  public static void injectSettingsController(BillingPrePaymentPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }
}
