/*
 * Fills the dependency fields of a CreatePatientStep that already exists, through Dagger's
 * MembersInjector contract. Eight providers are captured once by create and read again on every
 * injectMembers call. Each call pulls one value from every provider and writes it straight into
 * the step. The flow serializer and exam repository go through DispatchStep_MembersInjector's
 * static helpers. The remaining six fields belong to CreatePatientStep itself and are set by this
 * class's own static helpers.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.patient.PatientRepository;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreatePatientStep_MembersInjector implements MembersInjector<CreatePatientStep> {
  // Each provider is only held here and is not asked for a value until injectMembers runs. Whether
  // two injected steps share one instance therefore depends on how the provider scopes its
  // objects, not on this class.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  // The constructor is private, so create is the only way to build this injector. Nothing is
  // null-checked here. A null provider is only noticed when injectMembers calls get() on it and
  // throws a NullPointerException.
  private CreatePatientStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  // Calls get() exactly once per provider per injection, in the order listed. All writes are plain
  // field assignments, so if any get() throws, the fields before it stay set and the ones after it
  // are left untouched.
  @Override
  public void injectMembers(CreatePatientStep instance) {
    // These two fields are declared higher up the step's hierarchy, so they are written through
    // DispatchStep_MembersInjector rather than through a local helper.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // From here on the helpers write fields declared on CreatePatientStep. The dispatcher is set
    // by this class's own injectDispatcher, not by a navigation-step injector.
    injectDispatcher(instance, dispatcherProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectPatientRepository(instance, patientRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  // The argument order must match the constructor exactly. Two providers of the same type would be
  // swapped silently if the order were wrong.
  public static MembersInjector<CreatePatientStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new CreatePatientStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, patientsControllerProvider, settingsControllerProvider, dialogRegistryProvider, patientRepositoryProvider, dispatchUtilHandlerProvider);
  }

  // This and the static helpers below each do one direct field write with no check, so a null
  // dependency is stored as is. Because they are public and static, code that has its own
  // instances can fill a single field without building a whole injector.
  public static void injectDispatcher(CreatePatientStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectPatientsController(CreatePatientStep instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectSettingsController(CreatePatientStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectDialogRegistry(CreatePatientStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectPatientRepository(CreatePatientStep instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }

  public static void injectDispatchUtilHandler(CreatePatientStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
