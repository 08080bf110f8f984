/*
 * Injects dependencies into an already constructed UpdateHeightAndWeightAndLinkToVisitStep under
 * Dagger's MembersInjector contract. create captures seven providers. injectMembers takes one
 * value from each and assigns the five inherited dispatch and navigation fields through the
 * DispatchStep and DispatchNavigationStep injectors' static helpers. It then assigns the step's
 * own patient manager and patient controller.
 */
package com.torbevik.flows.feature.height_and_weight;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UpdateHeightAndWeightAndLinkToVisitStep_MembersInjector implements MembersInjector<UpdateHeightAndWeightAndLinkToVisitStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<PatientController> patientControllerProvider;

  /**
   * Only reachable through create. Providers are stored as given, so a null one is noticed only
   * when injectMembers calls get on it.
   */
  private UpdateHeightAndWeightAndLinkToVisitStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<PatientController> patientControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.patientControllerProvider = patientControllerProvider;
  }

  /**
   * Providers are queried fresh on every call, in declaration order from base class to this step.
   * If get throws partway, for example on the patient controller, the fields already set keep
   * their values and the rest stay unassigned.
   */
  @Override
  public void injectMembers(UpdateHeightAndWeightAndLinkToVisitStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectPatientController(instance, patientControllerProvider.get());
  }

  /**
   * PatientManager and PatientController are distinct types, so swapping those two arguments, or
   * any others, fails to compile.
   */
  public static MembersInjector<UpdateHeightAndWeightAndLinkToVisitStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<PatientController> patientControllerProvider) {
    return new UpdateHeightAndWeightAndLinkToVisitStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, patientManagerProvider, patientControllerProvider);
  }

  /**
   * Writes the field directly, which requires it to stay visible to this package. The value, null
   * included, is stored unchanged.
   */
  public static void injectPatientManager(UpdateHeightAndWeightAndLinkToVisitStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  /**
   * Same direct assignment as injectPatientManager, and so the same package visibility
   * requirement.
   */
  public static void injectPatientController(UpdateHeightAndWeightAndLinkToVisitStep instance,
      PatientController patientController) {
    instance.patientController = patientController;
  }
}
