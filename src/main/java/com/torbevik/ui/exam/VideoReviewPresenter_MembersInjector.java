/*
 * Fills a VideoReviewPresenter with its four dependencies. create stores the providers, and
 * injectMembers fetches one value from each. It assigns the toolbar manager, step registry and
 * analytics manager through the supertype injectors, then sets the action dispatcher through this
 * class's own static injectDispatcher.
 */
package com.torbevik.ui.exam;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VideoReviewPresenter_MembersInjector implements MembersInjector<VideoReviewPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private VideoReviewPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(VideoReviewPresenter instance) {
    // Inherited fields come first; if any of these get calls throws, the dispatcher is never
    // assigned.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * Only entry point, since the constructor is private. The providers are kept, not resolved, so
   * calling create fetches no dependency.
   */
  public static MembersInjector<VideoReviewPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new VideoReviewPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider);
  }

  /**
   * Assigns straight to the presenter's dispatcher field, which must therefore be reachable from
   * this package.
   */
  public static void injectDispatcher(VideoReviewPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
