/*
 * Injects four dependencies into a TermsCategoriesPresenter, calling get() on each stored provider
 * every time injectMembers runs. The toolbar manager, step registry and analytics reporter go
 * through static helpers of ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector, and the dispatcher is written by injectDispatcher.
 */
package com.torbevik.ui.terms;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TermsCategoriesPresenter_MembersInjector implements MembersInjector<TermsCategoriesPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Reached only through create; because lookup is deferred to injection, injecting two presenters
   * makes eight get() calls, two per provider.
   */
  private TermsCategoriesPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(TermsCategoriesPresenter instance) {
    // If any get() throws, the fields written before it stay set and the later ones are left
    // untouched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<TermsCategoriesPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new TermsCategoriesPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider);
  }

  /**
   * Assigns the field directly, with no provider involved, so the dispatcher field must be
   * reachable from this package; a null dispatcher is stored as given.
   */
  public static void injectDispatcher(TermsCategoriesPresenter instance,
                                      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
