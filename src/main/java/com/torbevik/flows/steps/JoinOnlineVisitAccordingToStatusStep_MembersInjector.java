/*
 * Fills a JoinOnlineVisitAccordingToStatusStep with six dependencies. The serializer and exam
 * repository go through the dispatch-step helper. The flow manager, state holder, online session
 * manager and action dispatcher go through the static helpers here. create only stores the
 * providers; each injectMembers call asks each one once and writes the result straight into the
 * step. No navigation-step helper is called, so no step registry or UI factory is set.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Stores providers rather than values, so two injected steps may receive the same or different
 * instances, depending on each binding's scope.
 */
public final class JoinOnlineVisitAccordingToStatusStep_MembersInjector implements MembersInjector<JoinOnlineVisitAccordingToStatusStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private, so create is the only entry; the parameter order must match it.
   */
  private JoinOnlineVisitAccordingToStatusStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<FlowManager> flowManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(JoinOnlineVisitAccordingToStatusStep instance) {
    // Base-class fields come first and the dispatcher is set last, so an exception from any
    // earlier provider leaves the dispatcher unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * All six type arguments differ, so a swapped argument here fails to compile.
   */
  public static MembersInjector<JoinOnlineVisitAccordingToStatusStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<FlowManager> flowManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new JoinOnlineVisitAccordingToStatusStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, flowManagerProvider, stateHolderProvider, onlineSessionManagerProvider, dispatcherProvider);
  }

  /**
   * Each helper below assigns directly with no check, so a null is stored as given and the target
   * field must not be private.
   */
  public static void injectFlowManager(JoinOnlineVisitAccordingToStatusStep instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectStateHolder(JoinOnlineVisitAccordingToStatusStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectOnlineSessionManager(JoinOnlineVisitAccordingToStatusStep instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }

  public static void injectDispatcher(JoinOnlineVisitAccordingToStatusStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
