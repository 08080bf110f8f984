/*
 * Fills the dependency fields of a CheckVisitAllowedForMinorStep that already exists: `create`
 * captures five providers, and each `injectMembers` call resolves them in a fixed order. The flow
 * serializer and exam repository are written through DispatchStep_MembersInjector's setters. The
 * settings controller, patient manager and dialog registry go through this class's own static
 * setters.
 */
package com.torbevik.flows.steps.visitIntake;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckVisitAllowedForMinorStep_MembersInjector implements MembersInjector<CheckVisitAllowedForMinorStep> {
  /**
   * Providers are kept unresolved; nothing is fetched until `injectMembers` runs, and every call
   * to it invokes `get()` again on each one.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private CheckVisitAllowedForMinorStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * Shared fields are assigned before the step's own, one `get()` per line. If a provider's
   * `get()` throws, the fields already assigned stay set and the rest stay unassigned.
   */
  @Override
  public void injectMembers(CheckVisitAllowedForMinorStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * The constructor is private, so this factory is the only way to build the injector from
   * outside. Every parameter has a different Provider type, so arguments passed out of order fail
   * to compile instead of landing in the wrong field.
   */
  public static MembersInjector<CheckVisitAllowedForMinorStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new CheckVisitAllowedForMinorStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, settingsControllerProvider, patientManagerProvider, dialogRegistryProvider);
  }

  /**
   * The three setters write the instance's fields directly, so those fields cannot be private. A
   * null instance throws NullPointerException at the assignment.
   */
  public static void injectSettingsController(CheckVisitAllowedForMinorStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectPatientManager(CheckVisitAllowedForMinorStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectDialogRegistry(CheckVisitAllowedForMinorStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
