/*
 * Fills the injectable fields of an already constructed TrainingVisitWelcomeStep from nine Dagger
 * providers. create() stores the providers; injectMembers() fetches one value from each and writes
 * them in a fixed order, first through DispatchStep_MembersInjector, then
 * DispatchNavigationStep_MembersInjector, then through this class's four public static setters for
 * fields of the welcome step itself. Unlike the video step injector, it makes no
 * WizardStep_MembersInjector call.
 */
package com.torbevik.domain.training;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * A {@link MembersInjector} for {@link TrainingVisitWelcomeStep}.
 */
public final class TrainingVisitWelcomeStep_MembersInjector implements MembersInjector<TrainingVisitWelcomeStep> {
  /**
   * Held as providers so values are requested only at injection time, once per injectMembers()
   * call.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TrainingFlowManager> trainingFlowManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  /**
   * Private constructor; create() is the only entry point and forwards its arguments in this
   * order.
   */
  private TrainingVisitWelcomeStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.trainingFlowManagerProvider = trainingFlowManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
  }

  /**
   * Calls get() on all nine providers, each exactly once; an exception from any provider stops the
   * sequence with earlier fields already written.
   */
  @Override
  public void injectMembers(TrainingVisitWelcomeStep instance) {
    // The serializer and exam repository are handed to DispatchStep_MembersInjector.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The registry, dispatcher and UI factory go to DispatchNavigationStep_MembersInjector.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The settings manager is written by this class's own setter here, whereas the video step
    // injector routes it through WizardStep_MembersInjector.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTrainingFlowManager(instance, trainingFlowManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectOnboardingModuleManager(instance, onboardingModuleManagerProvider.get());
  }

  /**
   * Builds a new injector around the given providers without calling any of them.
   */
  public static MembersInjector<TrainingVisitWelcomeStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider) {
    return new TrainingVisitWelcomeStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, trainingFlowManagerProvider, stateHolderProvider, onboardingModuleManagerProvider);
  }

  /**
   * Direct assignment to the step's settingsManager field; null is stored as given and any earlier
   * value is replaced.
   */
  public static void injectSettingsManager(TrainingVisitWelcomeStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Sets trainingFlowManager directly; a second call simply overwrites the first.
   */
  public static void injectTrainingFlowManager(TrainingVisitWelcomeStep instance,
      TrainingFlowManager trainingFlowManager) {
    instance.trainingFlowManager = trainingFlowManager;
  }

  /**
   * Writes the StateHolder into the step; calling it after injectMembers() overrides the provided
   * one.
   */
  public static void injectStateHolder(TrainingVisitWelcomeStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Stores the onboarding module manager on the step, replacing any previous value.
   */
  public static void injectOnboardingModuleManager(TrainingVisitWelcomeStep instance,
      OnboardingModuleManager onboardingModuleManager) {
    instance.onboardingModuleManager = onboardingModuleManager;
  }
}
