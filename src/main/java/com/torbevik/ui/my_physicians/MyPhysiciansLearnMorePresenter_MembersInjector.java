/*
 * Injects a MyPhysiciansLearnMorePresenter after construction with a toolbar manager, step
 * registry, analytics reporter and action dispatcher, taking one value per provider. The first
 * three are fields of base presenter types and go through the static helpers of those types'
 * injectors. The dispatcher is the only field this class writes itself.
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

public final class MyPhysiciansLearnMorePresenter_MembersInjector implements MembersInjector<MyPhysiciansLearnMorePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Only create calls this. The four providers are just kept until injectMembers runs.
   */
  private MyPhysiciansLearnMorePresenter_MembersInjector(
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
   * The providers are queried strictly in sequence. If the toolbar provider throws, nothing else
   * is set, and each later provider is reached only after the earlier ones succeed.
   */
  @Override
  public void injectMembers(MyPhysiciansLearnMorePresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<MyPhysiciansLearnMorePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new MyPhysiciansLearnMorePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider);
  }

  /**
   * Writes the presenter's dispatcher field directly, which needs that field to be non-private and
   * in this package. A null dispatcher is stored unchanged.
   */
  public static void injectDispatcher(MyPhysiciansLearnMorePresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
