/*
 * Sets the four injected fields of an AcademyCongratsPresenter. create captures one provider per
 * dependency, and injectMembers reads each provider once per call and assigns the result. Three of
 * the fields are written through the injectors of ApiCheckPresenter and NavigationStepPresenter,
 * which accept this instance. Only the step controller has its own setter here.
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

public final class AcademyCongratsPresenter_MembersInjector implements MembersInjector<AcademyCongratsPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AcademyStepController> controllerProvider;

  private AcademyCongratsPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<AcademyCongratsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyStepController> controllerProvider) {
    return new AcademyCongratsPresenter_MembersInjector(
        toolbarManagerProvider, 
        stepRegistryProvider, 
        analyticsReporterProvider, 
        controllerProvider);
  }

  /**
   * Fields shared with the base presenters are filled first: the toolbar manager, then the step
   * registry, then the analytics reporter. The class's own controller comes last. An exception
   * from any get stops the sequence and leaves the later fields unset.
   */
  @Override
  public void injectMembers(AcademyCongratsPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectController(instance, controllerProvider.get());
  }

  /**
   * Writes the field directly with no null check. A null presenter throws NullPointerException,
   * and a null controller is stored as is.
   */
  public static void injectController(AcademyCongratsPresenter instance,
      AcademyStepController controller) {
    instance.controller = controller;
  }
}
