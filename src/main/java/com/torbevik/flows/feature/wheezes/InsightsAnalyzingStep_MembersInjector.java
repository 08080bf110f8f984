/*
 * Fills the dependency fields of an already-built InsightsAnalyzingStep for Dagger, instead of
 * passing them through its constructor. create wraps nine providers into an injector. Each
 * injectMembers call then asks every provider for a value once and writes it into the step. The
 * first five values go through the shared DispatchStep_MembersInjector and
 * DispatchNavigationStep_MembersInjector helpers, and the last four go through this class's own
 * static setters. The providers are the injector's only state and never change after construction.
 */
package com.torbevik.flows.feature.wheezes;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InsightsAnalyzingStep_MembersInjector implements MembersInjector<InsightsAnalyzingStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<InsightsManager> insightsManagerProvider;

  /**
   * Private, so create is the only way to build one; each argument lands in the field of the same
   * name. Every Provider here has a different type argument, so swapping two arguments fails to
   * compile rather than injecting the wrong object.
   */
  private InsightsAnalyzingStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.examManagerProvider = examManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.insightsManagerProvider = insightsManagerProvider;
  }

  @Override
  public void injectMembers(InsightsAnalyzingStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectInsightsManager(instance, insightsManagerProvider.get());
  }

  /**
   * Adds nothing beyond the private constructor; the argument order passed on must match the
   * constructor's parameter positions.
   */
  public static MembersInjector<InsightsAnalyzingStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    return new InsightsAnalyzingStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, examManagerProvider, stateHolderProvider, settingsManagerProvider, insightsManagerProvider);
  }

  /**
   * Plain field write with no null check, so a null examManager is stored as is and a null
   * instance throws NullPointerException. The target field must stay non-private, because this
   * same-package assignment would not compile otherwise.
   */
  public static void injectExamManager(InsightsAnalyzingStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectStateHolder(InsightsAnalyzingStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectSettingsManager(InsightsAnalyzingStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectInsightsManager(InsightsAnalyzingStep instance,
      InsightsManager insightsManager) {
    instance.insightsManager = insightsManager;
  }
}
