/*
 * Fills the dependency fields of a TytoExternalInstructionsPresenter that already exists,
 * following Dagger's MembersInjector contract. create stores four providers, and each
 * injectMembers call asks every provider for a value and writes it into the instance. Three of the
 * four fields are set through the static helpers of ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector, and only the dispatcher through this class's own
 * helper. The order is fixed: toolbar manager, step registry, analytics reporter, then dispatcher.
 */
package com.torbevik.ui.external_instructions;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoExternalInstructionsPresenter_MembersInjector implements MembersInjector<TytoExternalInstructionsPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * The constructor is private, so instances come only from create. It only keeps the providers
   * and resolves nothing, so no dependency is built until injectMembers runs.
   */
  private TytoExternalInstructionsPresenter_MembersInjector(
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
  public void injectMembers(TytoExternalInstructionsPresenter instance) {
    // Provider.get is called again on every injectMembers call, so injecting two presenters asks
    // each provider twice. Whether the same object comes back depends on that provider's binding,
    // not on this class.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<TytoExternalInstructionsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new TytoExternalInstructionsPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider);
  }

  /**
   * The helper is static so other generated code can set just this field without building an
   * injector. It writes the non-private field directly and makes no null check.
   */
  public static void injectDispatcher(TytoExternalInstructionsPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
