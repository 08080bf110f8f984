/*
 * Completes a TytoChatConversationDetailsStep by writing nine dependencies into its fields. A
 * caller gets the injector from create, which wraps the private constructor, and then calls
 * injectMembers once per step instance. Values go in three groups in a fixed order. The serializer
 * and exam repository go through DispatchStep_MembersInjector. The step registry, action
 * dispatcher and flow UI factory go through DispatchNavigationStep_MembersInjector. Then the chat
 * controller, dialog registry, dispatch util handler and chat repository go through the static
 * setters below. The class keeps no state except the providers.
 */
package com.torbevik.feature.chat.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.feature.chat.data.TytoChatRepository;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoChatConversationDetailsStep_MembersInjector implements MembersInjector<TytoChatConversationDetailsStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<TytoChatController> chatControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<TytoChatRepository> chatRepositoryProvider;

  /**
   * Providers are only stored. Each injectMembers call runs get() once on each of them, so whether
   * two steps share one controller or repository depends on how those bindings are scoped, not on
   * this class.
   */
  private TytoChatConversationDetailsStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<TytoChatController> chatControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoChatRepository> chatRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.chatControllerProvider = chatControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public void injectMembers(TytoChatConversationDetailsStep instance) {
    // The order matters when a provider fails: a get() that throws ends the method with the
    // earlier fields written and the later ones untouched. For example, if the chat controller
    // provider throws, the five shared fields are set but dialogRegistry, dispatchUtilHandler and
    // chatRepository are not.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // These three navigation fields go through DispatchNavigationStep_MembersInjector, as in the
    // conversation and list step injectors. The add-members, create, push-data and init injectors
    // never set them.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectChatController(instance, chatControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  /**
   * Public way to obtain an injector, since the constructor is private. The nine providers are
   * passed through in the same order, and none is checked for null here, so a null provider only
   * fails once injectMembers calls get() on it.
   */
  public static MembersInjector<TytoChatConversationDetailsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<TytoChatController> chatControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoChatRepository> chatRepositoryProvider) {
    return new TytoChatConversationDetailsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, chatControllerProvider, dialogRegistryProvider, dispatchUtilHandlerProvider, chatRepositoryProvider);
  }

  /**
   * The static setters assign fields directly, so the step's fields need at least package
   * visibility in com.torbevik.feature.chat.steps. The value from get() is stored as is, null
   * included.
   */
  public static void injectChatController(TytoChatConversationDetailsStep instance,
      TytoChatController chatController) {
    instance.chatController = chatController;
  }

  /**
   * Because these setters are public and static, a single field can be set on its own without
   * resolving any of the other providers.
   */
  public static void injectDialogRegistry(TytoChatConversationDetailsStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectDispatchUtilHandler(TytoChatConversationDetailsStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectChatRepository(TytoChatConversationDetailsStep instance,
      TytoChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}
