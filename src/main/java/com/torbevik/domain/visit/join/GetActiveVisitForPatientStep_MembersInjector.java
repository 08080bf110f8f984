/*
 * Populates the four dependencies of a GetActiveVisitForPatientStep. injectMembers resolves one
 * object from each stored provider per call. It sets the flow serializer and exam repository
 * through DispatchStep_MembersInjector, then the dispatcher and visit repository through this
 * class's static setters.
 */
package com.torbevik.domain.visit.join;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GetActiveVisitForPatientStep_MembersInjector implements MembersInjector<GetActiveVisitForPatientStep> {
  /**
   * Providers are stored unresolved, so building this injector never touches the dependency graph.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private GetActiveVisitForPatientStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
  }

  @Override
  public void injectMembers(GetActiveVisitForPatientStep instance) {
    // The inherited fields come first. A throwing get leaves every field after it unassigned.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
  }

  /**
   * This is the only route to an instance, because the constructor is private.
   */
  public static MembersInjector<GetActiveVisitForPatientStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    return new GetActiveVisitForPatientStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, visitRepositoryProvider);
  }

  /**
   * Writes the step's field directly without a null check. It is public and static so that callers
   * holding a ready dispatcher can skip the provider.
   */
  public static void injectDispatcher(GetActiveVisitForPatientStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectVisitRepository(GetActiveVisitForPatientStep instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }
}
