/*
 * Supplies a ChooseStatePresenter with its collaborators after construction by assigning fields
 * rather than passing constructor arguments. The static create method wraps four providers in an
 * injector. When injectMembers is invoked, each provider is read once, in a fixed order. The
 * toolbar, step registry and analytics values are handed to the shared ApiCheck and NavigationStep
 * helpers, and only the dialog registry is written here.
 */
package com.torbevik.ui.registration.choose_state;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("KotlinInternal")
public final class ChooseStatePresenter_MembersInjector implements MembersInjector<ChooseStatePresenter> {
  /**
   * Held for the injector's lifetime and read lazily; a provider that fails in get makes
   * injectMembers throw before the later fields are set.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private ChooseStatePresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * The private constructor leaves this factory as the single entry point, and argument order must
   * match the four provider fields.
   */
  public static MembersInjector<ChooseStatePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new ChooseStatePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider);
  }

  @Override
  public void injectMembers(ChooseStatePresenter instance) {
    // The order is fixed: a failure at any step leaves the fields after it unset on the presenter.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Writes directly into the presenter's dialogRegistry field without validation, so this field
   * cannot be private.
   */
  public static void injectDialogRegistry(ChooseStatePresenter instance, DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
