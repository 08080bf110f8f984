/*
 * Sets the four injected fields of a TytoChatUpdateConversationDescriptorStep from Dagger
 * providers. The flow serializer and exam repository go through DispatchStep_MembersInjector. The
 * DispatchUtilHandler and TytoChatController go through the two static setters below. create is
 * the only way to build the injector, since its constructor is private.
 */
package com.torbevik.feature.chat.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoChatUpdateConversationDescriptorStep_MembersInjector implements MembersInjector<TytoChatUpdateConversationDescriptorStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  /**
   * This step takes a DispatchUtilHandler and none of the navigation dependencies that
   * TytoChatStep receives.
   */
  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<TytoChatController> chatControllerProvider;

  private TytoChatUpdateConversationDescriptorStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoChatController> chatControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.chatControllerProvider = chatControllerProvider;
  }

  @Override
  public void injectMembers(TytoChatUpdateConversationDescriptorStep instance) {
    // Every call to injectMembers asks each provider again. Injecting the same step twice can
    // therefore overwrite its fields with other instances, depending on how each binding is
    // scoped.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectChatController(instance, chatControllerProvider.get());
  }

  public static MembersInjector<TytoChatUpdateConversationDescriptorStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoChatController> chatControllerProvider) {
    return new TytoChatUpdateConversationDescriptorStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatchUtilHandlerProvider, chatControllerProvider);
  }

  /**
   * Plain field write with no null check. The setter is public and static, so it can be used
   * without an injector instance.
   */
  public static void injectDispatchUtilHandler(TytoChatUpdateConversationDescriptorStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectChatController(TytoChatUpdateConversationDescriptorStep instance,
      TytoChatController chatController) {
    instance.chatController = chatController;
  }
}
