/*
 * Supplies the eight dependencies that an AssignUnidentifiedExamToPatientStep needs after it has
 * been created, via Dagger's MembersInjector interface. create stores the providers. injectMembers
 * then resolves each one and hands the value to a setter: the DispatchStep helpers first, then the
 * DispatchNavigationStep helpers, then three static setters here for examManager,
 * registrationFlowManager and unidentifiedExamsManager. Nothing is resolved until injectMembers
 * runs.
 */
package com.torbevik.flows.steps.unidentified_exams;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AssignUnidentifiedExamToPatientStep_MembersInjector implements MembersInjector<AssignUnidentifiedExamToPatientStep> {
  /**
   * Each provider field is read only inside injectMembers, where get() is called once per
   * injection.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<IRegistrationFlowManager> registrationFlowManagerProvider;

  private final Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider;

  /**
   * Private, so construction goes through create. The providers are stored unchecked and must be
   * non-null by the time injectMembers is called.
   */
  private AssignUnidentifiedExamToPatientStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.examManagerProvider = examManagerProvider;
    this.registrationFlowManagerProvider = registrationFlowManagerProvider;
    this.unidentifiedExamsManagerProvider = unidentifiedExamsManagerProvider;
  }

  @Override
  public void injectMembers(AssignUnidentifiedExamToPatientStep instance) {
    // Fields inherited from the base step classes are written first, in a fixed order, before the
    // three fields declared by this step.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The three subclass fields follow the same order as the trailing parameters of create.
    injectExamManager(instance, examManagerProvider.get());
    injectRegistrationFlowManager(instance, registrationFlowManagerProvider.get());
    injectUnidentifiedExamsManager(instance, unidentifiedExamsManagerProvider.get());
  }

  /**
   * Providers are matched to fields by position, so callers must pass them in exactly this
   * parameter order.
   */
  public static MembersInjector<AssignUnidentifiedExamToPatientStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider) {
    return new AssignUnidentifiedExamToPatientStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, examManagerProvider, registrationFlowManagerProvider, unidentifiedExamsManagerProvider);
  }

  /**
   * The static setters below each assign one field and do nothing else. They can be used without
   * an injector instance, and each needs its target field to be visible from this package.
   */
  public static void injectExamManager(AssignUnidentifiedExamToPatientStep instance,
      ExamManager examManager) {
    instance.examManager = examManager;
  }

  /**
   * Overwrites any value already present in registrationFlowManager.
   */
  public static void injectRegistrationFlowManager(AssignUnidentifiedExamToPatientStep instance,
      IRegistrationFlowManager registrationFlowManager) {
    instance.registrationFlowManager = registrationFlowManager;
  }

  /**
   * Writes the last field that injectMembers sets.
   */
  public static void injectUnidentifiedExamsManager(AssignUnidentifiedExamToPatientStep instance,
      UnidentifiedExamsManager unidentifiedExamsManager) {
    instance.unidentifiedExamsManager = unidentifiedExamsManager;
  }

}
