/*
 * Injects a CacheImageStep from four providers. injectMembers sets the flow serializer and exam
 * repository through DispatchStep_MembersInjector. It then sets the dispatcher and context
 * provider through this class's own static methods. No StepRegistry or TytoFlowUiFactory is
 * injected here.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CacheImageStep_MembersInjector implements MembersInjector<CacheImageStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ContextProvider> contextProvider;

  private CacheImageStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ContextProvider> contextProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(CacheImageStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectContextProvider(instance, contextProvider.get());
  }

  /**
   * The four providers are passed on in the constructor's order.
   */
  public static MembersInjector<CacheImageStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ContextProvider> contextProvider) {
    return new CacheImageStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, contextProvider);
  }

  /**
   * Direct field write with no null check; a null instance throws NullPointerException, and the
   * field must stay non-private for this to compile.
   */
  public static void injectDispatcher(CacheImageStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectContextProvider(CacheImageStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }
}
