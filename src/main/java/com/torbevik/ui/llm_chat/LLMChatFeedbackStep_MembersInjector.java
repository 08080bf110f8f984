/*
 * Fills the dependency fields of an already built LLMChatFeedbackStep from seven providers. The
 * private constructor leaves the static create method as the only way to get an injector, and
 * create stores each provider unresolved. Each injectMembers call then pulls one value from every
 * provider and writes it into the step. Five of the values go through the static helpers of
 * DispatchStep_MembersInjector and DispatchNavigationStep_MembersInjector. Only the dispatch
 * handler and the survey manager are written by this class's own static methods.
 */
package com.torbevik.ui.llm_chat;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.survey.SurveyManager;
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
public final class LLMChatFeedbackStep_MembersInjector implements MembersInjector<LLMChatFeedbackStep> {
  // Providers are kept unresolved, so no dependency is obtained until injectMembers runs. This
  // injector keeps no values between calls.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private LLMChatFeedbackStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SurveyManager> surveyManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.surveyManagerProvider = surveyManagerProvider;
  }

  // The flow serializer and exam repository are set first, then the three navigation values, then
  // the handler and survey manager. No null check is made, so a null from a provider is stored as
  // it is. If a provider throws, the fields set before it stay assigned. A second call overwrites
  // all seven fields.
  @Override
  public void injectMembers(LLMChatFeedbackStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectSurveyManager(instance, surveyManagerProvider.get());
  }

  public static MembersInjector<LLMChatFeedbackStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SurveyManager> surveyManagerProvider) {
    return new LLMChatFeedbackStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dispatchUtilHandlerProvider, surveyManagerProvider);
  }

  // Assigns the field directly, so dispatchUtilHandler on LLMChatFeedbackStep must stay visible
  // from this package or this line stops compiling.
  public static void injectDispatchUtilHandler(LLMChatFeedbackStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectSurveyManager(LLMChatFeedbackStep instance,
      SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }
}
