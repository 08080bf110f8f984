/*
 * Fills the dependency fields of an AcademySubstepFeedbackPresenter under Dagger's MembersInjector
 * contract. create stores four providers, and each injectMembers call pulls one value from every
 * provider and writes it into the presenter: inherited fields first, through the base classes'
 * injector helpers, then the presenter's own controller.
 */
package com.torbevik.ui.academy;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.academy.AcademyStepController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AcademySubstepFeedbackPresenter_MembersInjector implements MembersInjector<AcademySubstepFeedbackPresenter> {
  /**
   * Providers are kept unresolved and get() runs only inside injectMembers, so a null provider
   * fails there with a NullPointerException, not when the injector is built.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AcademyStepController> controllerProvider;

  private AcademySubstepFeedbackPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.controllerProvider = controllerProvider;
  }

  /**
   * This is the only way to build the injector, because the constructor is private; since all four
   * provider types differ, passing them in the wrong order fails to compile.
   */
  public static MembersInjector<AcademySubstepFeedbackPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider) {
    return new AcademySubstepFeedbackPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, controllerProvider);
  }

  @Override
  public void injectMembers(AcademySubstepFeedbackPresenter instance) {
    // Base-class fields are set before the subclass field; each get() runs anew on every call, and
    // whether it returns a shared object is up to the provider.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectController(instance, controllerProvider.get());
  }

  public static void injectController(AcademySubstepFeedbackPresenter instance,
      AcademyStepController controller) {
    // Plain field write: controller must stay reachable from this package, and a null controller
    // is stored as is.
    instance.controller = controller;
  }
}
