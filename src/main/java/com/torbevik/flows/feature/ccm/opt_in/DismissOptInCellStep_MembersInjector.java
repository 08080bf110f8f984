/*
 * Fills the five injectable fields of an existing DismissOptInCellStep. An injector built by
 * create keeps five providers, and each injectMembers call takes one object from each and assigns
 * it. The flow serializer and exam repository go through the dispatch step injector's setters. The
 * dispatch util handler, the action dispatcher and the CcmRepository go through this class's three
 * static setters. The dispatch navigation step setters are never called, so the step gets a
 * dispatcher but no step registry or UI factory.
 */
package com.torbevik.flows.feature.ccm.opt_in;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DismissOptInCellStep_MembersInjector implements MembersInjector<DismissOptInCellStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  /**
   * The constructor only stores the providers, and nothing is fetched until injectMembers runs.
   */
  private DismissOptInCellStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<CcmRepository> ccmRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
  }

  @Override
  public void injectMembers(DismissOptInCellStep instance) {
    // Calls get once per provider on every injection, in field order. If a provider throws, the
    // fields before it stay set and the fields after it stay unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    // This is this class's own injectDispatcher, not the dispatch navigation step's, and it writes
    // the dispatcher field of DismissOptInCellStep directly.
    injectDispatcher(instance, dispatcherProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
  }

  public static MembersInjector<DismissOptInCellStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<CcmRepository> ccmRepositoryProvider) {
    return new DismissOptInCellStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatchUtilHandlerProvider, dispatcherProvider, ccmRepositoryProvider);
  }

  public static void injectDispatchUtilHandler(DismissOptInCellStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Like the other setters here, it stores the argument without checks, and a null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectDispatcher(DismissOptInCellStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * The field is written directly, so it must stay accessible from this package for this line to
   * compile.
   */
  public static void injectCcmRepository(DismissOptInCellStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }
}
