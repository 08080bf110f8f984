/*
 * Fills a CheckForExistingVisitStep with five dependencies. The flow serializer and exam
 * repository are set through DispatchStep_MembersInjector, and the dispatcher, online session
 * manager and dialog registry through the static helpers here. create keeps the providers, and
 * each injectMembers call asks every provider for one value and assigns it to the given step.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckForExistingVisitStep_MembersInjector implements MembersInjector<CheckForExistingVisitStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so create is the only way to build an injector.
   */
  private CheckForExistingVisitStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * Assignments run in the listed order. A provider that throws leaves the earlier fields set and
   * the later ones unchanged.
   */
  @Override
  public void injectMembers(CheckForExistingVisitStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is requested from them until injectMembers runs.
   */
  public static MembersInjector<CheckForExistingVisitStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new CheckForExistingVisitStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, onlineSessionManagerProvider, dialogRegistryProvider);
  }

  /**
   * Each helper overwrites its field unconditionally and stores null if null is passed. These
   * helpers can be called on their own to set one field.
   */
  public static void injectDispatcher(CheckForExistingVisitStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectOnlineSessionManager(CheckForExistingVisitStep instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }

  public static void injectDialogRegistry(CheckForExistingVisitStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
