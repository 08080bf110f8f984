/*
 * Injects a CancelledVisitSurveyStep with seven dependencies after construction. injectMembers
 * layers the work along the step's supertypes. DispatchStep helpers set the serializer and exam
 * repository, and DispatchNavigationStep helpers set the step registry, dispatcher and UI factory.
 * BaseSurveyStep_MembersInjector sets the survey manager, and injectDialogRegistry sets the one
 * field specific to this step. Each provider is asked for a value once per injectMembers call.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CancelledVisitSurveyStep_MembersInjector implements MembersInjector<CancelledVisitSurveyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  /**
   * Supplies the DialogStepRegistry, the only dependency this injector adds over
   * BaseSurveyStep_MembersInjector.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Every parameter has a distinct Provider type, so passing providers to create in the wrong
   * order fails to compile rather than injecting the wrong object.
   */
  private CancelledVisitSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  public static MembersInjector<CancelledVisitSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new CancelledVisitSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, surveyManagerProvider, dialogRegistryProvider);
  }

  @Override
  public void injectMembers(CancelledVisitSurveyStep instance) {
    // Each get() runs once per call, so a provider that builds a new object on each request gives
    // this step its own copy.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Reuses the parent injector's static setter, which accepts this step because a
    // CancelledVisitSurveyStep can be passed where a BaseSurveyStep is expected.
    BaseSurveyStep_MembersInjector.injectSurveyManager(instance, surveyManagerProvider.get());
    // Last in the sequence, so dialogRegistry is never set if any earlier get() throws.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Public and static, so the field can be set without building the injector; the assignment
   * performs no check.
   */
  public static void injectDialogRegistry(CancelledVisitSurveyStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
