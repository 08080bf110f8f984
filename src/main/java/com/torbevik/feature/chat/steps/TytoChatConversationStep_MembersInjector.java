/*
 * Writes six dependencies into a TytoChatConversationStep. The flow serializer and exam repository
 * go through DispatchStep_MembersInjector, and the step registry, action dispatcher and flow UI
 * factory go through DispatchNavigationStep_MembersInjector. The chat controller is set by this
 * class's own setter. Callers get the injector from create and call injectMembers on each step
 * instance, and nothing besides the providers is kept between calls.
 */
package com.torbevik.feature.chat.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoChatConversationStep_MembersInjector implements MembersInjector<TytoChatConversationStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<TytoChatController> chatControllerProvider;

  /**
   * Stores the providers without resolving them, so building the injector never fails because of a
   * binding; such failures appear in injectMembers.
   */
  private TytoChatConversationStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<TytoChatController> chatControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.chatControllerProvider = chatControllerProvider;
  }

  @Override
  public void injectMembers(TytoChatConversationStep instance) {
    // Each get() runs once per call, in this order. A provider that throws leaves the fields
    // before it assigned and the fields after it unchanged.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The chat controller is the only field this class sets itself. Unlike the conversation
    // details step, this step gets no chat repository, dialog registry or dispatch util handler.
    injectChatController(instance, chatControllerProvider.get());
  }

  public static MembersInjector<TytoChatConversationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<TytoChatController> chatControllerProvider) {
    return new TytoChatConversationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, chatControllerProvider);
  }

  /**
   * Writes the field directly, so chatController must be accessible from this package. A null from
   * the provider is stored unchecked.
   */
  public static void injectChatController(TytoChatConversationStep instance,
      TytoChatController chatController) {
    instance.chatController = chatController;
  }
}
