/*
 * Fills every injected field of an AssignUnidentifiedExamToPatientPresenter, including three that
 * are declared for ApiCheckPresenter and NavigationStepPresenter. create captures seven providers,
 * one per field, and injectMembers pulls a value from each. The toolbar manager, step registry and
 * analytics reporter are written through those two injectors' static setters. The patient
 * controller, dialog registry, exam manager and dispatch helper are written through this class's
 * own setters. Every setter is a plain field assignment with no checks.
 */
package com.torbevik.ui.unidentified_exam.assign_patient;

import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AssignUnidentifiedExamToPatientPresenter_MembersInjector implements MembersInjector<AssignUnidentifiedExamToPatientPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PatientController> patientControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Private, so create is the only way to build one. Each parameter has a distinct Provider type
   * argument, so passing arguments in the wrong order fails to compile rather than injecting the
   * wrong value.
   */
  private AssignUnidentifiedExamToPatientPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.patientControllerProvider = patientControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.examManagerProvider = examManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  /**
   * The fields handled by the ApiCheckPresenter and NavigationStepPresenter injectors are set
   * first, then this class's own. Each get() happens here, so a provider that throws stops the
   * sequence and leaves the earlier fields already set.
   */
  @Override
  public void injectMembers(AssignUnidentifiedExamToPatientPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectPatientController(instance, patientControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<AssignUnidentifiedExamToPatientPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new AssignUnidentifiedExamToPatientPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, patientControllerProvider, dialogRegistryProvider, examManagerProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Public and static so another injector can reuse it, the same way this class reuses the
   * ApiCheckPresenter and NavigationStepPresenter setters.
   */
  public static void injectPatientController(AssignUnidentifiedExamToPatientPresenter instance,
      PatientController patientController) {
    instance.patientController = patientController;
  }

  public static void injectDialogRegistry(AssignUnidentifiedExamToPatientPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectExamManager(AssignUnidentifiedExamToPatientPresenter instance,
      ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectDispatchUtilHandler(AssignUnidentifiedExamToPatientPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
