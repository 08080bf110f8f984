/*
 * Sets the dependency fields of a RegistrationWebViewTosPresenter from four Dagger providers. On
 * each injectMembers call every provider is resolved once. The toolbar manager, step registry and
 * analytics reporter go through the static methods of the ApiCheckPresenter and
 * NavigationStepPresenter injectors, and only the dialog registry is set by this class's own
 * method.
 */
package com.torbevik.ui.registration;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RegistrationWebViewTosPresenter_MembersInjector implements MembersInjector<RegistrationWebViewTosPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Only reachable through create; it stores the providers, and none is resolved until
   * injectMembers runs.
   */
  private RegistrationWebViewTosPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(RegistrationWebViewTosPresenter instance) {
    // The fields handled by the other injectors are set first and this class's own field last; a
    // provider that throws stops the sequence there and leaves the remaining fields unchanged.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<RegistrationWebViewTosPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new RegistrationWebViewTosPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider);
  }

  /**
   * Assigns the field directly, so it must be accessible from this package; a null registry is
   * stored as given.
   */
  public static void injectDialogRegistry(RegistrationWebViewTosPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
