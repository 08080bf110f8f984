/*
 * Fills the seven dependency fields of an OnboardingOrientationHubStep from Dagger providers.
 * create stores the providers, and each injectMembers call takes one value from each in a fixed
 * order. The two DispatchStep fields and three DispatchNavigationStep fields are set through those
 * layers' shared helpers, then the toolbar manager and state holder through this class's own
 * setters. Values are resolved on each call, not when the injector is built.
 */
package com.torbevik.flows.feature.onboarding.hub;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class OnboardingOrientationHubStep_MembersInjector implements MembersInjector<OnboardingOrientationHubStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  // These two providers are the only ones whose values go through setters defined in this class.
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  // Private, so create is the only way to build an injector. It passes the seven providers in the
  // same order as this parameter list.
  private OnboardingOrientationHubStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StateHolder> stateHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  // The inherited layers are filled before the two hub fields. If any get() throws, the fields set
  // before it keep their values and the rest are left untouched.
  @Override
  public void injectMembers(OnboardingOrientationHubStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  // Only wraps the providers; nothing is fetched until injectMembers runs.
  public static MembersInjector<OnboardingOrientationHubStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StateHolder> stateHolderProvider) {
    return new OnboardingOrientationHubStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, toolbarManagerProvider, stateHolderProvider);
  }

  // A direct write with no check, so a null toolbar manager is stored unchanged. Being public and
  // static, it can set this one field from any caller that holds a step and a value.
  public static void injectToolbarManager(OnboardingOrientationHubStep instance,
      ToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }

  // Like the toolbar setter, it assigns the field as given. The field must be visible from this
  // package for the write to compile.
  public static void injectStateHolder(OnboardingOrientationHubStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
