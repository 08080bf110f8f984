/*
 * Injects an OfflineExamRCAnalyzingPresenter's dependencies, covering members handled by other
 * injectors as well as its own field. injectMembers resolves the four providers held since create
 * and passes each value to a static setter. The toolbar manager goes through
 * ApiCheckPresenter_MembersInjector, and the step registry and analytics reporter go through
 * NavigationStepPresenter_MembersInjector. Only the patient controller uses this class's own
 * setter.
 */
package com.torbevik.ui.offline_exam;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OfflineExamRCAnalyzingPresenter_MembersInjector implements MembersInjector<OfflineExamRCAnalyzingPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private OfflineExamRCAnalyzingPresenter_MembersInjector(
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
  public void injectMembers(OfflineExamRCAnalyzingPresenter instance) {
    // Members handled by the ApiCheckPresenter and NavigationStepPresenter injectors are filled
    // before this class's own patientsController. A provider that throws leaves every later field
    // unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
  }

  public static MembersInjector<OfflineExamRCAnalyzingPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientsControllerProvider) {
    // The constructor is private, so this is the only way to get an injector. The providers are
    // not checked here, so a null provider only fails when injectMembers calls get() on it.
    return new OfflineExamRCAnalyzingPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, patientsControllerProvider);
  }

  /**
   * Public and static so other injectors can set this field without an injector instance, the same
   * way this class reuses the other injectors' setters. The value is stored as given.
   */
  public static void injectPatientsController(OfflineExamRCAnalyzingPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }
}
