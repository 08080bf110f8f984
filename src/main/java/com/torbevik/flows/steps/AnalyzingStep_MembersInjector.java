/*
 * Injects an AnalyzingStep's dependency fields for Dagger from six stored providers. injectMembers
 * fills the five fields shared with other steps through the DispatchStep and
 * DispatchNavigationStep injector helpers. It then sets the step's executor through
 * injectExecutor. Nothing is resolved until injectMembers runs.
 */
package com.torbevik.flows.steps;

import com.torbevik.core.executor.Executor;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AnalyzingStep_MembersInjector implements MembersInjector<AnalyzingStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<Executor> executorProvider;

  /**
   * Keeps the providers themselves rather than their values, so each later injection asks them
   * afresh.
   */
  private AnalyzingStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<Executor> executorProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public void injectMembers(AnalyzingStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectExecutor(instance, executorProvider.get());
  }

  /**
   * Forwards the six providers to the private constructor in the same order. Their distinct type
   * arguments make a misplaced one a compile error.
   */
  public static MembersInjector<AnalyzingStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<Executor> executorProvider) {
    return new AnalyzingStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, executorProvider);
  }

  /**
   * Direct assignment to the step's executor field, which therefore has to be non-private. A null
   * executor is accepted and stored; a null instance throws NullPointerException.
   */
  public static void injectExecutor(AnalyzingStep instance, Executor executor) {
    instance.executor = executor;
  }
}
