/*
 * Sets six dependency fields on a PostCcmMedicalConditionSurveyStep after it has been built,
 * following Dagger's MembersInjector contract. create keeps one provider per dependency, and
 * injectMembers reads each once, in declaration order. The flow serializer and exam repository go
 * through DispatchStep's helpers. The CcmRepository, survey repository, action dispatcher and
 * dispatch util handler go through the static helpers in this class.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.survey.SurveyRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostCcmMedicalConditionSurveyStep_MembersInjector implements MembersInjector<PostCcmMedicalConditionSurveyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Private and free of side effects: it only keeps the six providers, so nothing is resolved
   * until injectMembers runs.
   */
  private PostCcmMedicalConditionSurveyStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(PostCcmMedicalConditionSurveyStep instance) {
    // DispatchStep fields come first; a null from any provider is written as is.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    // The dispatcher is set through this class's own helper, not DispatchNavigationStep's, so it
    // goes into the field the step exposes as dispatcher.
    injectDispatcher(instance, dispatcherProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<PostCcmMedicalConditionSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    // Arguments pass through positionally; all six provider types differ, so a swap would not
    // compile.
    return new PostCcmMedicalConditionSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, ccmRepositoryProvider, surveyRepositoryProvider, dispatcherProvider, dispatchUtilHandlerProvider);
  }

  public static void injectCcmRepository(PostCcmMedicalConditionSurveyStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static void injectSurveyRepository(PostCcmMedicalConditionSurveyStep instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  /**
   * Overwrites any dispatcher already on the step; like the other helpers here, it needs package
   * access to the field.
   */
  public static void injectDispatcher(PostCcmMedicalConditionSurveyStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDispatchUtilHandler(PostCcmMedicalConditionSurveyStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
