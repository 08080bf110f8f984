/*
 * Sets four dependency fields on a PostRetrievedSurveyStep once it exists, per Dagger's
 * MembersInjector contract. Each injectMembers call pulls one value from each provider and stores
 * it. The first two go through DispatchStep's helpers and the last two through this class's own.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostRetrievedSurveyStep_MembersInjector implements MembersInjector<PostRetrievedSurveyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Keeps the providers without calling them; only create builds an injector.
   */
  private PostRetrievedSurveyStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(PostRetrievedSurveyStep instance) {
    // Order is the DispatchStep fields, then the survey manager, then the dispatch util handler; a
    // null value is written unchanged.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSurveyManager(instance, surveyManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<PostRetrievedSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new PostRetrievedSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, surveyManagerProvider, dispatchUtilHandlerProvider);
  }

  /**
   * The survey manager is assigned by this class's helper rather than BaseSurveyStep's, writing
   * the field reachable as instance.surveyManager from this package.
   */
  public static void injectSurveyManager(PostRetrievedSurveyStep instance,
      SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }

  /**
   * Public and static so the handler can be set alone; any earlier value is overwritten.
   */
  public static void injectDispatchUtilHandler(PostRetrievedSurveyStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
