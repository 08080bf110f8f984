/*
 * Fills six dependency fields on an existing LLMWebViewChatStep from providers that create
 * captures; the private constructor makes create the only entry point. Its wiring matches
 * LLMFaqStep_MembersInjector field for field. Five shared step values go through the DispatchStep
 * and DispatchNavigationStep injector helpers, and the dispatch handler is assigned here.
 */
package com.torbevik.ui.llm_chat;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LLMWebViewChatStep_MembersInjector implements MembersInjector<LLMWebViewChatStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  // This is the only provider this injector assigns through its own setter; the rest go through
  // the shared helpers.
  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private LLMWebViewChatStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  // Each provider is asked once per call, in field order. This injector keeps no values between
  // calls, so injecting the same step twice replaces every field with the providers' new results.
  // Null results are stored as they are.
  @Override
  public void injectMembers(LLMWebViewChatStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  // Argument order matches the constructor. The six parameter types are distinct, so a swap does
  // not compile.
  public static MembersInjector<LLMWebViewChatStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new LLMWebViewChatStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dispatchUtilHandlerProvider);
  }

  // Sets the field by direct assignment, which needs a non-null instance and a field visible from
  // this package.
  public static void injectDispatchUtilHandler(LLMWebViewChatStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
