/*
 * Fills the dependency fields of an existing OnboardingFamilyMembersStep through Dagger's
 * MembersInjector contract. create stores eight providers, and injectMembers reads every one of
 * them on each call. The shared base-class dependencies are written first through the DispatchStep
 * and DispatchNavigationStep injectors. Then the training tracker, patient controller and state
 * holder declared on the step are written through this class's static setters.
 */
package com.torbevik.flows.feature.onboarding.add_family_members;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OnboardingFamilyMembersStep_MembersInjector implements MembersInjector<OnboardingFamilyMembersStep> {
  /**
   * Only providers are held here, so one injector can serve any number of step instances and no
   * dependency is resolved before injectMembers runs.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private final Provider<PatientController> patientControllerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Private, so create is the only entry point; the constructor stores the eight providers and
   * does not call get on any of them.
   */
  private OnboardingFamilyMembersStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.trainingTrackerProvider = trainingTrackerProvider;
    this.patientControllerProvider = patientControllerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public void injectMembers(OnboardingFamilyMembersStep instance) {
    // The five base-class values are written first and the step's own three last; if a get call
    // throws, the values already written remain on the instance.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectTrainingTracker(instance, trainingTrackerProvider.get());
    injectPatientController(instance, patientControllerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  public static MembersInjector<OnboardingFamilyMembersStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<StateHolder> stateHolderProvider) {
    // Argument order matches the constructor, and the distinct parameter types make a swapped pair
    // a compile error.
    return new OnboardingFamilyMembersStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, trainingTrackerProvider, patientControllerProvider, stateHolderProvider);
  }

  /**
   * The setters write directly to fields of OnboardingFamilyMembersStep, so those fields must be
   * visible to this class; the value is stored without a null check.
   */
  public static void injectTrainingTracker(OnboardingFamilyMembersStep instance,
      TrainingTracker trainingTracker) {
    instance.trainingTracker = trainingTracker;
  }

  public static void injectPatientController(OnboardingFamilyMembersStep instance,
      PatientController patientController) {
    instance.patientController = patientController;
  }

  public static void injectStateHolder(OnboardingFamilyMembersStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
