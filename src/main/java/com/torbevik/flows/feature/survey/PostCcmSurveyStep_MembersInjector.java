/*
 * Fills five dependency fields of a PostCcmSurveyStep after construction, under Dagger's
 * MembersInjector contract. injectMembers asks each stored provider once and sends the flow
 * serializer and exam repository through DispatchStep's helpers. It then sets the survey
 * repository, dispatcher and dialog registry through the static helpers below.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.survey.SurveyRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostCcmSurveyStep_MembersInjector implements MembersInjector<PostCcmSurveyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Only stores the providers; create is the sole caller.
   */
  private PostCcmSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(PostCcmSurveyStep instance) {
    // Base fields come before the step's own. Values are stored without a null check, and calling
    // this twice replaces every field with whatever the providers return at that time.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<PostCcmSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    // Positional hand-off in declaration order; the five provider types differ, so a misordered
    // call would not compile.
    return new PostCcmSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, surveyRepositoryProvider, dispatcherProvider, dialogRegistryProvider);
  }

  public static void injectSurveyRepository(PostCcmSurveyStep instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  /**
   * Writes the step's dispatcher field directly, so it must be reachable from this package;
   * DispatchNavigationStep's helper is not used for this step.
   */
  public static void injectDispatcher(PostCcmSurveyStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Replaces any registry already on the step.
   */
  public static void injectDialogRegistry(PostCcmSurveyStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
