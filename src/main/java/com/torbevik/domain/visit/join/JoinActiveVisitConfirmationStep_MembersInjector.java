/*
 * Injects six dependencies into a JoinActiveVisitConfirmationStep after construction. create keeps
 * the providers. injectMembers calls get on each provider once per injection and assigns the
 * result. The flow serializer and exam repository go through DispatchStep_MembersInjector; the
 * dialog registry, patient manager, service controller and settings manager go through the setters
 * declared here. Nothing is looked up until injectMembers runs.
 */
package com.torbevik.domain.visit.join;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class JoinActiveVisitConfirmationStep_MembersInjector implements MembersInjector<JoinActiveVisitConfirmationStep> {
  /**
   * Holding providers means each injectMembers call performs its own lookups. Sharing of the
   * returned objects depends on binding scope.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Private: the only caller is create, which forwards its arguments unchanged.
   */
  private JoinActiveVisitConfirmationStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(JoinActiveVisitConfirmationStep instance) {
    // The two inherited fields are set before the step's own fields. An exception from any get
    // stops injection there, and the remaining fields stay unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Every parameter has its own type, so an argument put in the wrong place fails to compile
   * rather than wiring the wrong dependency.
   */
  public static MembersInjector<JoinActiveVisitConfirmationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new JoinActiveVisitConfirmationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dialogRegistryProvider, patientsManagerProvider, serviceControllerProvider, settingsManagerProvider);
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package. A null argument
   * is stored as is.
   */
  public static void injectDialogRegistry(JoinActiveVisitConfirmationStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * The field and this setter use the name patientsManager for a PatientManager. Both must change
   * together with the call in injectMembers.
   */
  public static void injectPatientsManager(JoinActiveVisitConfirmationStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }

  public static void injectServiceController(JoinActiveVisitConfirmationStep instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }

  public static void injectSettingsManager(JoinActiveVisitConfirmationStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
