/*
 * Fills a TytoChatInitStep with four dependencies: the flow serializer and exam repository through
 * DispatchStep_MembersInjector, then the chat controller and dispatch util handler through the
 * setters in this class. An injector from create can be reused, and each injectMembers call pulls
 * fresh values from all four providers in that order.
 */
package com.torbevik.feature.chat.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoChatInitStep_MembersInjector implements MembersInjector<TytoChatInitStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<TytoChatController> chatControllerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers.
   */
  private TytoChatInitStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoChatController> chatControllerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.chatControllerProvider = chatControllerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(TytoChatInitStep instance) {
    // If one get() throws, the fields assigned before it remain set and the later ones are left as
    // they were.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectChatController(instance, chatControllerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<TytoChatInitStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoChatController> chatControllerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new TytoChatInitStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, chatControllerProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Writes the field directly, so it must be visible from this package, and a null value is
   * accepted.
   */
  public static void injectChatController(TytoChatInitStep instance,
      TytoChatController chatController) {
    instance.chatController = chatController;
  }

  public static void injectDispatchUtilHandler(TytoChatInitStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
