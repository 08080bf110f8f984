/*
 * Injects the fields of an OptInHowToAddPatientOtherOrgPresenter once the object exists, through
 * Dagger's MembersInjector interface. Four providers are captured by create and held until
 * injectMembers is called. That method asks each provider for a value, delegates the toolbar, step
 * registry and analytics fields to the shared base-presenter helpers, and then sets the action
 * dispatcher itself. The public static injectDispatcher can also set that one field without
 * touching the others.
 */
package com.torbevik.ui.ccm.opt_in.patient.how_to_add.others;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OptInHowToAddPatientOtherOrgPresenter_MembersInjector implements MembersInjector<OptInHowToAddPatientOtherOrgPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Only create calls this constructor; it keeps the providers so that values are fetched at
   * injection time rather than when the injector is built.
   */
  private OptInHowToAddPatientOtherOrgPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(OptInHowToAddPatientOtherOrgPresenter instance) {
    // The values come from provider.get() on every call, so injecting a second presenter asks the
    // providers again instead of reusing the objects the first presenter received.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The dispatcher is written after the three inherited fields, and it is the only field this
    // class assigns itself.
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<OptInHowToAddPatientOtherOrgPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new OptInHowToAddPatientOtherOrgPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider,  analyticsReporterProvider,  dispatcherProvider);
  }

  /**
   * Writes the value straight into the presenter's dispatcher field, which must be reachable from
   * this package, and stores null without complaint if null is passed.
   */
  public static void injectDispatcher(OptInHowToAddPatientOtherOrgPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
