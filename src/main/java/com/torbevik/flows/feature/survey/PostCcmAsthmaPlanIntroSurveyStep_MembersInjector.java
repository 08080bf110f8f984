/*
 * Fills four dependency fields of a PostCcmAsthmaPlanIntroSurveyStep after construction, per
 * Dagger's MembersInjector contract. Two come from DispatchStep's injector helpers and two from
 * this class's own helpers. Unlike the LightTokenSurveyStep and PnSurveyStep injectors, it sets no
 * fields through the DispatchNavigationStep or BaseSurveyStep helpers.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.survey.SurveyRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostCcmAsthmaPlanIntroSurveyStep_MembersInjector implements MembersInjector<PostCcmAsthmaPlanIntroSurveyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Stores the providers without calling them; reached only through create.
   */
  private PostCcmAsthmaPlanIntroSurveyStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(PostCcmAsthmaPlanIntroSurveyStep instance) {
    // DispatchStep fields come first, then this step's own. Each provider is queried once per call
    // and its result stored unchecked.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<PostCcmAsthmaPlanIntroSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    // Arguments pass on positionally; the four provider types all differ, so a swapped pair would
    // not compile.
    return new PostCcmAsthmaPlanIntroSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, surveyRepositoryProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Public and static so the field can be set alone; it assigns directly, so the field must be
   * visible within this package.
   */
  public static void injectSurveyRepository(PostCcmAsthmaPlanIntroSurveyStep instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  public static void injectDispatchUtilHandler(PostCcmAsthmaPlanIntroSurveyStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
