/*
 * Fills the dependency fields of a TytoChatAddMembersToChatStep that has already been built. A
 * caller gets this injector from create and then passes each step to injectMembers. Each
 * injectMembers call resolves all four providers again with get(), in a fixed order. The flow
 * serializer and exam repository are set through DispatchStep_MembersInjector. The chat repository
 * and dispatch util handler are set through this class's own static setters.
 */
package com.torbevik.feature.chat.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.feature.chat.data.TytoChatRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoChatAddMembersToChatStep_MembersInjector implements MembersInjector<TytoChatAddMembersToChatStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<TytoChatRepository> chatRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Only stores the providers and resolves nothing, so a binding that fails shows up on the first
   * injectMembers call, not here.
   */
  private TytoChatAddMembersToChatStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoChatRepository> chatRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(TytoChatAddMembersToChatStep instance) {
    // The shared dispatch fields are written first. If a later get() throws, these two stay
    // assigned while chatRepository and dispatchUtilHandler keep whatever they held before.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<TytoChatAddMembersToChatStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoChatRepository> chatRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new TytoChatAddMembersToChatStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, chatRepositoryProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Writes the field directly, so it must be visible from this package. The value from the
   * provider is stored as is, with no null check.
   */
  public static void injectChatRepository(TytoChatAddMembersToChatStep instance,
      TytoChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectDispatchUtilHandler(TytoChatAddMembersToChatStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
