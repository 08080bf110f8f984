/*
 * Fills the nine injectable fields of an existing SymptomsOfflineSurveyStep from providers stored
 * by create. injectMembers first hands values to the shared setters of
 * DispatchStep_MembersInjector, DispatchNavigationStep_MembersInjector and
 * BaseSurveyStep_MembersInjector. It then assigns the dialog registry, state holder and settings
 * controller through the three static setters here. Each injectMembers call reads every provider
 * exactly once.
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

public final class SymptomsOfflineSurveyStep_MembersInjector implements MembersInjector<SymptomsOfflineSurveyStep> {
  /**
   * Nothing is resolved when these providers are stored; get is called on each one only when
   * injectMembers runs.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * The state holder and settings controller, which follow, are the dependencies that set this
   * step apart from PostVisitSurveyStep's injector.
   */
  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Private constructor reached only through create; it copies the nine references and does
   * nothing else.
   */
  private SymptomsOfflineSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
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
   * The parameter order must match both the constructor and the field list. The nine type
   * arguments are all different, so a swap shows up as a compile error.
   */
  public static MembersInjector<SymptomsOfflineSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new SymptomsOfflineSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, surveyManagerProvider, dialogRegistryProvider, stateHolderProvider, settingsControllerProvider);
  }

  /**
   * This uses the same nine providers, in the same order, as SymptomsSurveyStep's injector; a
   * change to one usually needs the same change in the other.
   */
  @Override
  public void injectMembers(SymptomsOfflineSurveyStep instance) {
    // The shared base setters run first. The three setters of this class run only after all six
    // base values are written.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // A failure in any get call here leaves the step with only the fields written before that
    // point.
    BaseSurveyStep_MembersInjector.injectSurveyManager(instance, surveyManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  /**
   * Assigns the field directly, which requires dialogRegistry to be visible within this package; a
   * null instance throws NullPointerException.
   */
  public static void injectDialogRegistry(SymptomsOfflineSurveyStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Stores the given StateHolder reference as is, with no check for null.
   */
  public static void injectStateHolder(SymptomsOfflineSurveyStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Sets the settings controller alone, so it can be used without calling injectMembers when only
   * this field needs a value.
   */
  public static void injectSettingsController(SymptomsOfflineSurveyStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }
}
