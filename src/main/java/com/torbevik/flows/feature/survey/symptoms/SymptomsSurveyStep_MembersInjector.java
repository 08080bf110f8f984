/*
 * Fills the nine injectable fields of an existing SymptomsSurveyStep from providers stored by
 * create. injectMembers writes values in a fixed order. The serializer and exam repository go
 * through DispatchStep_MembersInjector, then the registry, dispatcher and UI factory through
 * DispatchNavigationStep_MembersInjector, then the survey manager through
 * BaseSurveyStep_MembersInjector. The dialog registry, state holder and settings controller come
 * last, through the setters here. Every provider is asked once per injectMembers call.
 */
package com.torbevik.flows.feature.survey.symptoms;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.feature.survey.BaseSurveyStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SymptomsSurveyStep_MembersInjector implements MembersInjector<SymptomsSurveyStep> {
  /**
   * The providers stay unresolved inside this object, so one injector can fill many steps, each
   * with values fetched at injection time.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * The state holder and settings controller are the two dependencies that this step adds beyond
   * the dialog registry.
   */
  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Reached only through create; it keeps the nine providers and calls none of them.
   */
  private SymptomsSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  /**
   * The nine providers are passed positionally, in the same order used by the constructor and by
   * injectMembers.
   */
  public static MembersInjector<SymptomsSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new SymptomsSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, surveyManagerProvider, dialogRegistryProvider, stateHolderProvider, settingsControllerProvider);
  }

  /**
   * This fills exactly the fields that SymptomsOfflineSurveyStep's injector fills, so the two
   * classes should stay in step.
   */
  @Override
  public void injectMembers(SymptomsSurveyStep instance) {
    // Base values come first, and the step-specific fields are written last.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    BaseSurveyStep_MembersInjector.injectSurveyManager(instance, surveyManagerProvider.get());
    // If an earlier get call threw, these three fields stay unset, because injection stops at the
    // first exception.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  /**
   * Writes dialogRegistry directly; it must be at least package-visible, and a null instance
   * throws NullPointerException.
   */
  public static void injectDialogRegistry(SymptomsSurveyStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Stores the reference unchanged, null included.
   */
  public static void injectStateHolder(SymptomsSurveyStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Can be called alone to swap just the settings controller on a step that has already been
   * injected.
   */
  public static void injectSettingsController(SymptomsSurveyStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }
}
