/*
 * Fills the dependency fields of a BloodPressureGuidelinesPresenter under Dagger's MembersInjector
 * contract. create stores four providers, and injectMembers calls get() on each one. Three of the
 * values go to static setters in other injectors that take this presenter as their argument. The
 * fourth goes to injectContextProvider, which writes the one field this class sets itself.
 */
package com.torbevik.ui.exam.blood_pressure;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BloodPressureGuidelinesPresenter_MembersInjector implements MembersInjector<BloodPressureGuidelinesPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<ContextProvider> contextProvider;

  /**
   * The constructor is private, so instances come only through create. Providers are kept here,
   * not resolved, so nothing is fetched until injectMembers runs.
   */
  private BloodPressureGuidelinesPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(BloodPressureGuidelinesPresenter instance) {
    // get() runs on every injectMembers call, so whether two presenters share one object depends
    // on how each binding is scoped, not on this class.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectContextProvider(instance, contextProvider.get());
  }

  public static MembersInjector<BloodPressureGuidelinesPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider) {
    return new BloodPressureGuidelinesPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, contextProvider);
  }

  /**
   * This is public and static so code that holds a ContextProvider can set this single field
   * without building an injector. The reference is stored exactly as given, with no check.
   */
  public static void injectContextProvider(BloodPressureGuidelinesPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }
}
