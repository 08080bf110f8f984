/*
 * Gives a TytoDisclaimerPresenter its toolbar manager, step registry, analytics reporter and
 * dispatcher. create wraps the four providers, and injectMembers queries each one per call,
 * handing the first three values to static helpers of ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector and writing the dispatcher itself.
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

public final class TytoDisclaimerPresenter_MembersInjector implements MembersInjector<TytoDisclaimerPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private, so create is the only entry point; a null provider is accepted here and fails only
   * when injectMembers calls its get().
   */
  private TytoDisclaimerPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(TytoDisclaimerPresenter instance) {
    // No value is cached: every call asks all four providers again, and a provider that throws
    // leaves the earlier fields set and the later ones unchanged.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<TytoDisclaimerPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new TytoDisclaimerPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider);
  }

  /**
   * A plain field write usable on its own to set just the dispatcher; it does no checks, so null
   * is stored, and the field must be accessible from this package.
   */
  public static void injectDispatcher(TytoDisclaimerPresenter instance,
                                      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
