/*
 * Sets the four dependencies of a GetExternalVisitNotesStep. The flow serializer and exam
 * repository go through the dispatch-step helper, and the dispatcher and visit repository go
 * through the static helpers here. create wraps the providers, and each injectMembers call reads
 * every provider once.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GetExternalVisitNotesStep_MembersInjector implements MembersInjector<GetExternalVisitNotesStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  /**
   * Private; it stores the providers without calling them, so nothing is built until injection.
   */
  private GetExternalVisitNotesStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
  }

  @Override
  public void injectMembers(GetExternalVisitNotesStep instance) {
    // Base-class fields go first. No navigation-step helper is called, so no step registry or UI
    // factory is set, and the dispatcher comes through this step's own helper.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
  }

  public static MembersInjector<GetExternalVisitNotesStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    return new GetExternalVisitNotesStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, visitRepositoryProvider);
  }

  /**
   * Assigns directly with no check, so a null from the provider is stored as null, and the field
   * must not be private.
   */
  public static void injectDispatcher(GetExternalVisitNotesStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * The visit repository is written last, so it stays unset if an earlier provider throws.
   */
  public static void injectVisitRepository(GetExternalVisitNotesStep instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }
}
