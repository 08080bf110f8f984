/*
 * Sets the dependency fields of a WelcomeExclusiveStatePresenter from five Dagger providers. The
 * providers are held from create onward and resolved only inside injectMembers, one get() per
 * provider per call. Toolbar manager, step registry and analytics reporter are assigned by the
 * static methods of the ApiCheckPresenter and NavigationStepPresenter injectors. The dispatcher
 * and TytoExternalInstructionsManager are assigned by this class's own static methods.
 */
package com.torbevik.ui.registration;

import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WelcomeExclusiveStatePresenter_MembersInjector implements MembersInjector<WelcomeExclusiveStatePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoExternalInstructionsManager> tytoInstructionsManagerProvider;

  /**
   * Private so that instances come only from create; the providers are just stored here.
   */
  private WelcomeExclusiveStatePresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoExternalInstructionsManager> tytoInstructionsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoInstructionsManagerProvider = tytoInstructionsManagerProvider;
  }

  @Override
  public void injectMembers(WelcomeExclusiveStatePresenter instance) {
    // Assignment order follows the provider order. A throwing provider, for example the
    // dispatcher's, leaves the three shared fields already set and the instructions manager not
    // yet assigned.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // This class's own fields are set after the inherited-style ones, by the static methods below,
    // which can also be called alone to set a single field.
    injectDispatcher(instance, dispatcherProvider.get());
    injectTytoInstructionsManager(instance, tytoInstructionsManagerProvider.get());
  }

  /**
   * Returns the injector as a MembersInjector; each provider object is kept and reused on every
   * later injectMembers call.
   */
  public static MembersInjector<WelcomeExclusiveStatePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoExternalInstructionsManager> tytoInstructionsManagerProvider) {
    return new WelcomeExclusiveStatePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, tytoInstructionsManagerProvider);
  }

  public static void injectDispatcher(WelcomeExclusiveStatePresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Writes the field directly, so it must be accessible from this package; any earlier value is
   * overwritten and null is accepted.
   */
  public static void injectTytoInstructionsManager(WelcomeExclusiveStatePresenter instance,
      TytoExternalInstructionsManager tytoInstructionsManager) {
    instance.tytoInstructionsManager = tytoInstructionsManager;
  }
}
