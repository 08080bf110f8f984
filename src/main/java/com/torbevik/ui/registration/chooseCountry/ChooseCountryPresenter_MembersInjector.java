/*
 * Fills the dependency fields of an already constructed ChooseCountryPresenter through Dagger's
 * MembersInjector contract. A caller gets an injector from create, which keeps four providers.
 * Each injectMembers call then asks every provider for a value and writes it into the presenter.
 * The toolbar manager goes in first, then the step registry and analytics reporter through the
 * shared navigation helpers, and the dialog registry last through this class's own static setter.
 */
package com.torbevik.ui.registration.chooseCountry;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("KotlinInternal")
public final class ChooseCountryPresenter_MembersInjector implements MembersInjector<ChooseCountryPresenter> {
  /**
   * The providers are only stored here; none is asked for a value until injectMembers runs.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private ChooseCountryPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * This is the only way to obtain the injector, because the constructor is private; the providers
   * are kept as passed, with no null check.
   */
  public static MembersInjector<ChooseCountryPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new ChooseCountryPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider);
  }

  @Override
  public void injectMembers(ChooseCountryPresenter instance) {
    // The get calls happen on every injectMembers call, so injecting two presenters asks each
    // provider twice.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Public and static so other code can set this one field alone; the argument is stored
   * unchecked, so a null passes straight through, and the presenter field must stay visible to
   * this package for the assignment to compile.
   */
  public static void injectDialogRegistry(ChooseCountryPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
