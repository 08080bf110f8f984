/*
 * Fills the injectable fields of an already constructed NavigationOnboardingStep through Dagger's
 * MembersInjector contract. create stores six providers, and each injectMembers call takes one
 * value from each and writes it into the step in three layers. First come the flow serializer and
 * exam repository through DispatchStep_MembersInjector. Then the step registry, dispatcher and UI
 * factory are set through DispatchNavigationStep_MembersInjector. Last comes the step's own
 * toolbar manager. No provider is asked for a value until injectMembers runs.
 */
package com.torbevik.domain.onboarding.navigation;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NavigationOnboardingStep_MembersInjector implements MembersInjector<NavigationOnboardingStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ToolbarManager> toolbarManagerProvider;

  /**
   * Private, so instances come only from create. The parameter order here matches create and must
   * keep matching it if a dependency is added.
   */
  private NavigationOnboardingStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ToolbarManager> toolbarManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
  }

  @Override
  public void injectMembers(NavigationOnboardingStep instance) {
    // Providers are asked one at a time in this order. If one throws, the remaining fields are not
    // set and the step is left partly filled.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
  }

  public static MembersInjector<NavigationOnboardingStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ToolbarManager> toolbarManagerProvider) {
    return new NavigationOnboardingStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, toolbarManagerProvider);
  }

  /**
   * Assigns the toolbar manager directly, without a null check, so code that builds the step by
   * hand can set this one field without an injector.
   */
  public static void injectToolbarManager(NavigationOnboardingStep instance,
      ToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }
}
