/*
 * Injects a HideProgressStep with a flow serializer and an exam repository through the
 * dispatch-step helper, and with an action dispatcher through its own helper, using one get() per
 * field per injection.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HideProgressStep_MembersInjector implements MembersInjector<HideProgressStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private, so only create builds the injector; it calls no provider.
   */
  private HideProgressStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(HideProgressStep instance) {
    // Base fields come first and the dispatcher last; if a provider throws, the later fields stay
    // unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<HideProgressStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new HideProgressStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider);
  }

  /**
   * Public and static, so the dispatcher can be set without a provider; the field must not be
   * private.
   */
  public static void injectDispatcher(HideProgressStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
