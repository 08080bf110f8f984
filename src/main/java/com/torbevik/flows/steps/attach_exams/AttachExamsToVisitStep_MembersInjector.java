/*
 * Fills the injected fields of an AttachExamsToVisitStep from five Dagger providers. A caller gets
 * the injector through create and then calls injectMembers on a step that already exists. That
 * method reads one value from each provider and writes it: the first two go through the
 * DispatchStep_MembersInjector helpers, and the other three go through the static setters in this
 * class. The setters can also be called on their own to fill a single field.
 */
package com.torbevik.flows.steps.attach_exams;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AttachExamsToVisitStep_MembersInjector implements MembersInjector<AttachExamsToVisitStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private, so create is the only way to build one. The providers are kept as given, with no null
   * check, and are only read when injectMembers runs.
   */
  private AttachExamsToVisitStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<ExamManager> examManagerProvider, Provider<IActionDispatcher> dispatcherProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.examManagerProvider = examManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(AttachExamsToVisitStep instance) {
    // get is called on every provider at each injectMembers call. Whether two steps share one
    // repository or manager therefore depends on how each provider is scoped, not on this class.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    // Unlike the billing step injectors in this package, the dispatcher is written by this class's
    // own setter rather than through DispatchNavigationStep_MembersInjector.
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<AttachExamsToVisitStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<ExamManager> examManagerProvider, Provider<IActionDispatcher> dispatcherProvider) {
    return new AttachExamsToVisitStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, visitRepositoryProvider, examManagerProvider, dispatcherProvider);
  }

  public static void injectVisitRepository(AttachExamsToVisitStep instance,
      VisitRepository visitRepository) {
    // This is a plain field write from another class, so visitRepository cannot be private. A null
    // value is stored as is, while a null instance throws NullPointerException here.
    instance.visitRepository = visitRepository;
  }

  public static void injectExamManager(AttachExamsToVisitStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectDispatcher(AttachExamsToVisitStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
