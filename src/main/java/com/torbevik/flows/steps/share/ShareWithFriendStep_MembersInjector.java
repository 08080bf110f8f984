/*
 * Fills the dependency fields of a ShareWithFriendStep object that already exists, implementing
 * Dagger's MembersInjector contract. The static create factory stores seven providers, and
 * injectMembers later asks each one for a value and writes it into the step. The first five values
 * go through the static setters of DispatchStep_MembersInjector and
 * DispatchNavigationStep_MembersInjector. The last two go through this class's own setters.
 */
package com.torbevik.flows.steps.share;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShareWithFriendStep_MembersInjector implements MembersInjector<ShareWithFriendStep> {
  /**
   * Each field holds one provider for the injector's lifetime. get() is called on it again at
   * every injectMembers call, so whether two steps share an object depends on how that provider
   * was bound.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private ShareWithFriendStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
  }

  /**
   * Sets the five fields handled by the other injectors' setters before the step's own two, one
   * provider at a time. If any get() throws, the fields already written stay set and the rest keep
   * their previous values.
   */
  @Override
  public void injectMembers(ShareWithFriendStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
  }

  /**
   * This is the only way to build the injector, since the constructor is private. Each Provider
   * parameter has a different type argument, so passing two of them in swapped order does not
   * compile.
   */
  public static MembersInjector<ShareWithFriendStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    return new ShareWithFriendStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, patientManagerProvider, visitRepositoryProvider);
  }

  /**
   * Being public and static, it lets code holding a ShareWithFriendStep set this field without an
   * injector. It assigns the argument as given with no null check, and it compiles only while
   * patientManager is visible to this package.
   */
  public static void injectPatientManager(ShareWithFriendStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectVisitRepository(ShareWithFriendStep instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }
}
