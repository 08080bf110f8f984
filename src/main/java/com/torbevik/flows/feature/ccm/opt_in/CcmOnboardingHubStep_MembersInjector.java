/*
 * Fills the injectable fields of an existing CcmOnboardingHubStep through Dagger's MembersInjector
 * contract. A caller gets an injector from create with seven providers and then calls
 * injectMembers on each step. That call takes one object from every provider and passes it to the
 * matching setter. The first five values go through the dispatch step and dispatch navigation step
 * injectors, and only the toolbar manager and the state holder use this class's own setters.
 */
package com.torbevik.flows.feature.ccm.opt_in;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmOnboardingHubStep_MembersInjector implements MembersInjector<CcmOnboardingHubStep> {
  /**
   * The providers are stored rather than their values, so each injectMembers call asks again.
   * Whether that yields a fresh object or a shared one is decided by the provider's binding.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Private, so create is the only way to build one. The providers are stored as passed, and a
   * null provider fails only later, when injectMembers calls get on it.
   */
  private CcmOnboardingHubStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public void injectMembers(CcmOnboardingHubStep instance) {
    // The base dispatch step fields are set first, then the dispatch navigation step fields, then
    // this class's own two.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  public static MembersInjector<CcmOnboardingHubStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new CcmOnboardingHubStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, toolbarManagerProvider, stateHolderProvider);
  }

  /**
   * Public and static, so other code can inject this one field alone. It writes the field
   * directly, so the field must stay visible within this package or this line stops compiling.
   */
  public static void injectToolbarManager(CcmOnboardingHubStep instance,
      ToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }

  /**
   * No null check is made: a null stateHolder is stored as is, and a null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectStateHolder(CcmOnboardingHubStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
