/*
 * Sets the six injected fields of an AcademySplashPresenter. create captures one provider per
 * dependency, and injectMembers reads each one once per call and assigns it. The toolbar manager
 * goes through ApiCheckPresenter's injector, and the step registry and analytics reporter go
 * through NavigationStepPresenter's; both injectors accept this instance. The step controller,
 * continue controller and academy manager use the setters below.
 */
package com.torbevik.ui.academy;

import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.academy.AcademyContinueStepController;
import com.torbevik.flows.feature.academy.AcademyStepController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AcademySplashPresenter_MembersInjector implements MembersInjector<AcademySplashPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AcademyStepController> controllerProvider;

  private final Provider<AcademyContinueStepController> academyContinueControllerProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  /**
   * Private, so instances come only from create, whose parameters repeat this order. The six
   * provider types all differ, so a misordered call does not compile.
   */
  private AcademySplashPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider,
      Provider<AcademyContinueStepController> academyContinueControllerProvider,
      Provider<AcademyManager> academyManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.controllerProvider = controllerProvider;
    this.academyContinueControllerProvider = academyContinueControllerProvider;
    this.academyManagerProvider = academyManagerProvider;
  }

  public static MembersInjector<AcademySplashPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider,
      Provider<AcademyContinueStepController> academyContinueControllerProvider,
      Provider<AcademyManager> academyManagerProvider) {
    return new AcademySplashPresenter_MembersInjector(
        toolbarManagerProvider, 
        stepRegistryProvider, 
        analyticsReporterProvider, 
        controllerProvider, 
        academyContinueControllerProvider, 
        academyManagerProvider);
  }

  /**
   * Fields shared with the base presenters are filled before the ones the splash presenter sets
   * itself, so the navigation fields are already in place when the three controllers and the
   * manager are assigned. A throwing get stops the sequence at that point and leaves the rest
   * unset.
   */
  @Override
  public void injectMembers(AcademySplashPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectController(instance, controllerProvider.get());
    injectAcademyContinueController(instance, academyContinueControllerProvider.get());
    injectAcademyManager(instance, academyManagerProvider.get());
  }

  /**
   * Each of the three setters below assigns one field without a null check. A null presenter
   * throws, and a null value is stored.
   */
  public static void injectController(AcademySplashPresenter instance,
      AcademyStepController controller) {
    instance.controller = controller;
  }

  public static void injectAcademyContinueController(AcademySplashPresenter instance,
      AcademyContinueStepController academyContinueController) {
    instance.academyContinueController = academyContinueController;
  }

  public static void injectAcademyManager(AcademySplashPresenter instance,
      AcademyManager academyManager) {
    instance.academyManager = academyManager;
  }
}
