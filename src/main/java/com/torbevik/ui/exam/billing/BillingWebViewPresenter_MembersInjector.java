/*
 * Completes a BillingWebViewPresenter after construction: create captures four providers, and each
 * injectMembers call asks every one of them for a value once. The first three values go to members
 * handled by the ApiCheckPresenter and NavigationStepPresenter setters, and the dialog step
 * registry is the only field this class sets itself.
 */
package com.torbevik.ui.exam.billing;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BillingWebViewPresenter_MembersInjector implements MembersInjector<BillingWebViewPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so instances come only from create; providers are stored unchecked, and a null one
   * fails at its first get() call.
   */
  private BillingWebViewPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * Runs the setters in a fixed order; if any provider throws, the members after it keep whatever
   * value they held before this call.
   */
  @Override
  public void injectMembers(BillingWebViewPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Builds a new injector each time; because the four providers have distinct types, a wrong
   * argument order is a compile error rather than a misassigned field.
   */
  public static MembersInjector<BillingWebViewPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new BillingWebViewPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider);
  }

  /**
   * Direct field write: the presenter's dialogRegistry must not be private, and the argument is
   * stored as given, null included.
   */
  public static void injectDialogRegistry(BillingWebViewPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
