/*
 * Fills the eight dependency fields of a CcmAsthmaPlanIntroSurveyStep once the object exists.
 * injectMembers chains four groups of setters in order. The DispatchStep and
 * DispatchNavigationStep helpers set five shared fields, BaseSurveyStep_MembersInjector sets the
 * survey manager, and CcmSurveyStep_MembersInjector sets the CCM repository. Finally its own
 * injectDialogRegistry sets the dialog registry. This works only because the step can be passed as
 * both a CcmSurveyStep and a BaseSurveyStep, so those injectors' setters serve it without extra
 * code.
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
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmAsthmaPlanIntroSurveyStep_MembersInjector implements MembersInjector<CcmAsthmaPlanIntroSurveyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  /**
   * Feeds CcmSurveyStep_MembersInjector.injectCcmRepository rather than a setter in this class.
   */
  private final Provider<CcmRepository> ccmRepositoryProvider;

  /**
   * The same registry type that CancelledVisitSurveyStep_MembersInjector injects, but written
   * through this class's own injectDialogRegistry.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Takes eight distinct provider types; create forwards them in the same order and is the only
   * way to get an instance.
   */
  private CcmAsthmaPlanIntroSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider, Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  public static MembersInjector<CcmAsthmaPlanIntroSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider, Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new CcmAsthmaPlanIntroSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, surveyManagerProvider, ccmRepositoryProvider, dialogRegistryProvider);
  }

  @Override
  public void injectMembers(CcmAsthmaPlanIntroSurveyStep instance) {
    // Each get() is called exactly once here, so every injected step costs eight provider lookups;
    // a provider that throws stops the sequence and leaves the later fields unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    BaseSurveyStep_MembersInjector.injectSurveyManager(instance, surveyManagerProvider.get());
    // Delegates to the CCM injector's setter, so any change to how that field is written there
    // applies here as well.
    CcmSurveyStep_MembersInjector.injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * A direct field write with no null check. It is separate from
   * CancelledVisitSurveyStep_MembersInjector's method of the same name because the parameter types
   * differ.
   */
  public static void injectDialogRegistry(CcmAsthmaPlanIntroSurveyStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
