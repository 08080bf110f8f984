/*
 * Injects four dependencies into an existing UpdatePatientStep. Two fields are set through
 * DispatchStep_MembersInjector's setters and two through the static setters here. No
 * DispatchNavigationStep setters are called, so only the DispatchStep layer is filled from outside
 * this class. create captures the Providers, and injectMembers reads each one once per call.
 */
package com.torbevik.flows.feature.profile.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UpdatePatientStep_MembersInjector implements MembersInjector<UpdatePatientStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<PatientController> patientsControllerProvider;

  /**
   * Private and unchecked; a null Provider shows up only when injectMembers calls its get.
   */
  private UpdatePatientStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientController> patientsControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.patientsControllerProvider = patientsControllerProvider;
  }

  @Override
  public void injectMembers(UpdatePatientStep instance) {
    // Base fields first, then this step's own two: 2 + 2 = 4, one line per Provider.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
  }

  public static MembersInjector<UpdatePatientStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientController> patientsControllerProvider) {
    return new UpdatePatientStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dialogRegistryProvider, patientsControllerProvider);
  }

  /**
   * These setters belong to UpdatePatientStep alone, separate from the same-named ones on other
   * injectors. Each writes its field directly and overwrites any earlier value.
   */
  public static void injectDialogRegistry(UpdatePatientStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectPatientsController(UpdatePatientStep instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }
}
