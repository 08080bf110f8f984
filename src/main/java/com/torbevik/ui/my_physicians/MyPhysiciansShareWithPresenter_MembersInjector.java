/*
 * Completes a MyPhysiciansShareWithPresenter after construction by setting four fields from
 * providers captured in create. The toolbar manager, step registry and analytics reporter are
 * declared on base presenter types and are set through those types' injector helpers. The action
 * dispatcher is set here.
 */
package com.torbevik.ui.my_physicians;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MyPhysiciansShareWithPresenter_MembersInjector implements MembersInjector<MyPhysiciansShareWithPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private, and reached only through create, which forwards the providers unchanged. None of them
   * is called yet.
   */
  private MyPhysiciansShareWithPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each provider's get runs once per call, in the order shown. A failure part-way through leaves
   * the presenter only partly injected, with the earlier fields set and the later ones not.
   */
  @Override
  public void injectMembers(MyPhysiciansShareWithPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<MyPhysiciansShareWithPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new MyPhysiciansShareWithPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider);
  }

  /**
   * Assigns the field directly and without a null check, so dispatcher must remain accessible
   * within this package for this to compile. Because the method is public and static, it can also
   * be called on an existing presenter without an injector.
   */
  public static void injectDispatcher(MyPhysiciansShareWithPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
