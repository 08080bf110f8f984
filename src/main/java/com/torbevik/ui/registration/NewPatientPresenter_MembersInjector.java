/*
 * Fills the four injectable fields of an existing NewPatientPresenter from Dagger providers.
 * create captures the providers, and each injectMembers call asks each of them for a value in
 * turn. The toolbar manager, step registry and analytics reporter are written through the
 * ApiCheckPresenter and NavigationStepPresenter helpers. The patient controller is written last
 * through this class's setter. Only the provider references live in the injector, and the values
 * live in the presenter.
 */
package com.torbevik.ui.registration;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewPatientPresenter_MembersInjector implements MembersInjector<NewPatientPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private NewPatientPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientsControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.patientsControllerProvider = patientsControllerProvider;
  }

  @Override
  public void injectMembers(NewPatientPresenter instance) {
    // Inherited fields come first. If any get() throws, the already-written fields stay and the
    // patient controller is not set.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
  }

  /**
   * The only factory, since the constructor is private. The providers are not validated, so a null
   * one fails when injectMembers calls get() on it.
   */
  public static MembersInjector<NewPatientPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientsControllerProvider) {
    return new NewPatientPresenter_MembersInjector(
        toolbarManagerProvider,
        stepRegistryProvider,
        analyticsReporterProvider,
        patientsControllerProvider);
  }

  /**
   * The static setter lets a caller set the patient controller alone. The value is assigned as
   * given with no null check, and the field must be reachable from this package.
   */
  public static void injectPatientsController(NewPatientPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }
}
