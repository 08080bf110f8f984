/*
 * Supplies a BaseSurveyStep with its dependencies after the step has been built, following
 * Dagger's MembersInjector contract. create captures six providers, and injectMembers pulls one
 * value from each and stores it. The DispatchStep and DispatchNavigationStep injectors' static
 * helpers set five inherited fields, and injectSurveyManager sets the last. That static setter is
 * also called by the injectors of CancelledVisitSurveyStep, CcmSurveyStep and
 * CcmAsthmaPlanIntroSurveyStep, so changing its signature affects them too.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseSurveyStep_MembersInjector implements MembersInjector<BaseSurveyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  /**
   * The constructor only keeps the references; no get() happens until injectMembers, so each
   * injection sees whatever the providers return at that moment.
   */
  private BaseSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
  }

  public static MembersInjector<BaseSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider) {
    return new BaseSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, surveyManagerProvider);
  }

  @Override
  public void injectMembers(BaseSurveyStep instance) {
    // Order matters on partial failure: a throwing get() leaves the earlier fields filled and the
    // later ones untouched.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // This is the one field this injector sets itself; subclass injectors reach it through the
    // static method below rather than through this method.
    injectSurveyManager(instance, surveyManagerProvider.get());
  }

  /**
   * The parameter type is BaseSurveyStep, so subclass injectors pass their own step types here;
   * the field is overwritten on every call, even with null.
   */
  public static void injectSurveyManager(BaseSurveyStep instance, SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }
}
