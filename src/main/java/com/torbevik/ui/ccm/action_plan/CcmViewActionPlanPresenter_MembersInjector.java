/*
 * Fills the fields of a CcmViewActionPlanPresenter that already exists, under Dagger's
 * MembersInjector contract. Four providers are held from construction and are only asked for
 * values when injectMembers runs. That method hands the toolbar manager, step registry and
 * analytics reporter to the base-class injectors' static setters, then sets the presenter's own
 * dispatcher.
 */
package com.torbevik.ui.ccm.action_plan;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmViewActionPlanPresenter_MembersInjector implements MembersInjector<CcmViewActionPlanPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private, so create is the only way to get an instance; the providers are stored unchecked and
   * no get() is called until injectMembers.
   */
  private CcmViewActionPlanPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<CcmViewActionPlanPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new CcmViewActionPlanPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider);
  }

  /**
   * Each call asks every provider for a value again, and the presenter keeps whatever each get()
   * returns at that moment. Inherited fields are written before the dispatcher, so if one get()
   * throws, that field and every later one keep their earlier values.
   */
  @Override
  public void injectMembers(CcmViewActionPlanPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * Writes the field directly, so dispatcher must be visible from this package; being public and
   * static, it can also set this one field without touching the others.
   */
  public static void injectDispatcher(CcmViewActionPlanPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
