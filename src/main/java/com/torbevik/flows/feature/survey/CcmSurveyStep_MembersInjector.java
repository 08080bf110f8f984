/*
 * Injects a CcmSurveyStep's seven dependencies after construction through Dagger's MembersInjector
 * interface. create wraps the providers in a new injector. injectMembers reads each provider once
 * and writes the six inherited fields through the parent injectors' static helpers, then sets
 * ccmRepository itself. injectCcmRepository is public and static so that
 * CcmAsthmaPlanIntroSurveyStep_MembersInjector can reuse it for its own step.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmSurveyStep_MembersInjector implements MembersInjector<CcmSurveyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  /**
   * The only provider here that BaseSurveyStep_MembersInjector lacks; its value ends up in
   * ccmRepository.
   */
  private final Provider<CcmRepository> ccmRepositoryProvider;

  /**
   * Stores references only; construction never calls get(), so the cost and failures of building
   * dependencies are deferred to injectMembers.
   */
  private CcmSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<CcmRepository> ccmRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
  }

  public static MembersInjector<CcmSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<CcmRepository> ccmRepositoryProvider) {
    return new CcmSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, surveyManagerProvider, ccmRepositoryProvider);
  }

  @Override
  public void injectMembers(CcmSurveyStep instance) {
    // Follows the same order as the parent injectors, inherited fields first; an exception from
    // any get() leaves the step partly injected.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // A cross-injector call: the survey manager field is written by BaseSurveyStep's setter, which
    // accepts a CcmSurveyStep.
    BaseSurveyStep_MembersInjector.injectSurveyManager(instance, surveyManagerProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
  }

  /**
   * Overwrites ccmRepository on each call with whatever it is given, null included; subclass
   * injectors call it with their own step types.
   */
  public static void injectCcmRepository(CcmSurveyStep instance, CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }
}
