/*
 * Fills the injectable fields of an already-built CustomFieldPresenter from four Dagger providers.
 * create keeps the providers, and each injectMembers call asks every provider for a value and
 * writes it straight into the presenter. The toolbar manager, step registry and analytics reporter
 * go in through the ApiCheckPresenter and NavigationStepPresenter injector helpers, and the dialog
 * registry through this class's own static setter. Injecting the same presenter twice just
 * overwrites those fields.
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

public final class CustomFieldPresenter_MembersInjector implements MembersInjector<CustomFieldPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private CustomFieldPresenter_MembersInjector(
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
  public void injectMembers(CustomFieldPresenter instance) {
    // The inherited fields are written before the presenter's own. If any get() throws, fields
    // already written stay set and the later ones are left as they were.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to get an injector. Providers are not
   * checked here, so a null provider fails only when injectMembers calls get() on it.
   */
  public static MembersInjector<CustomFieldPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new CustomFieldPresenter_MembersInjector(
        toolbarManagerProvider,
        stepRegistryProvider,
        analyticsReporterProvider,
        dialogRegistryProvider);
  }

  /**
   * Public and static, so a caller can set this one field without an injector. There is no null
   * check, so a null registry is stored as given.
   */
  public static void injectDialogRegistry(CustomFieldPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
