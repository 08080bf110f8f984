/*
 * Supplies a TytoChatCreateStep with five dependencies each time injectMembers runs. Only the two
 * shared dispatch fields, the flow serializer and exam repository, go through
 * DispatchStep_MembersInjector. No navigation setters are called, so the step gets no step
 * registry, dispatcher or UI factory. The chat repository, dispatch util handler and chat
 * controller follow through this class's own setters. Callers obtain the injector from create and
 * reuse it for any number of step instances.
 */
package com.torbevik.feature.chat.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.feature.chat.data.TytoChatRepository;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoChatCreateStep_MembersInjector implements MembersInjector<TytoChatCreateStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<TytoChatRepository> chatRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<TytoChatController> chatControllerProvider;

  /**
   * Keeps the five providers unresolved until injectMembers, so each injection asks them for a
   * value again.
   */
  private TytoChatCreateStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoChatRepository> chatRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoChatController> chatControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.chatControllerProvider = chatControllerProvider;
  }

  @Override
  public void injectMembers(TytoChatCreateStep instance) {
    // Fields are filled in this order. If any get() throws, the fields before it are already
    // written and the rest keep their prior values.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectChatController(instance, chatControllerProvider.get());
  }

  public static MembersInjector<TytoChatCreateStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoChatRepository> chatRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoChatController> chatControllerProvider) {
    return new TytoChatCreateStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, chatRepositoryProvider, dispatchUtilHandlerProvider, chatControllerProvider);
  }

  /**
   * Each setter assigns one field directly. The field therefore needs at least package visibility,
   * and a null value is stored as given.
   */
  public static void injectChatRepository(TytoChatCreateStep instance,
      TytoChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectDispatchUtilHandler(TytoChatCreateStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectChatController(TytoChatCreateStep instance,
      TytoChatController chatController) {
    instance.chatController = chatController;
  }
}
