/*
 * Injects a TytoChatFetchConversationByPushDataStep with five dependencies. It is the only
 * injector here that supplies a SettingsManager. The flow serializer and exam repository are set
 * through DispatchStep_MembersInjector. Then the settings manager, dispatch util handler and chat
 * controller are set through the static setters below. No navigation fields are set. The injector
 * comes from create, and each injectMembers call resolves every provider once more with get().
 */
package com.torbevik.feature.chat.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoChatFetchConversationByPushDataStep_MembersInjector implements MembersInjector<TytoChatFetchConversationByPushDataStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<TytoChatController> chatControllerProvider;

  /**
   * The providers are kept as given and are not checked or resolved here; a null provider would
   * only fail when injectMembers calls get() on it.
   */
  private TytoChatFetchConversationByPushDataStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoChatController> chatControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.chatControllerProvider = chatControllerProvider;
  }

  @Override
  public void injectMembers(TytoChatFetchConversationByPushDataStep instance) {
    // The shared fields are set before the step's own fields. A failure in a later provider leaves
    // these assigned but stops before the remaining fields.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectChatController(instance, chatControllerProvider.get());
  }

  public static MembersInjector<TytoChatFetchConversationByPushDataStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoChatController> chatControllerProvider) {
    return new TytoChatFetchConversationByPushDataStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, settingsManagerProvider, dispatchUtilHandlerProvider, chatControllerProvider);
  }

  /**
   * Direct field writes: settingsManager, dispatchUtilHandler and chatController must be reachable
   * from this package, and whatever the provider returns, null included, ends up in the field.
   */
  public static void injectSettingsManager(TytoChatFetchConversationByPushDataStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatchUtilHandler(TytoChatFetchConversationByPushDataStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectChatController(TytoChatFetchConversationByPushDataStep instance,
      TytoChatController chatController) {
    instance.chatController = chatController;
  }
}
