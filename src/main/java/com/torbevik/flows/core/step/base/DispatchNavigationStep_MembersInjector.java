/*
 * Populates the five injected fields of a DispatchNavigationStep through Dagger's MembersInjector
 * interface. DispatchStep_MembersInjector's static helpers write the flow serializer and exam
 * repository. This class's helpers write the step registry, dispatcher and UI factory. Those three
 * helpers are public, and AcademyStepControllerImpl_MembersInjector calls them for its controller
 * instead of assigning the fields itself.
 */
package com.torbevik.flows.core.step.base;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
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
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DispatchNavigationStep_MembersInjector implements MembersInjector<DispatchNavigationStep> {
  // Each provider is resolved once per injectMembers call and never at construction.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private DispatchNavigationStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
  }

  @Override
  public void injectMembers(DispatchNavigationStep instance) {
    // DispatchStep-level fields are written first, then the navigation ones. A provider that
    // throws leaves every field after it in this list unwritten.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectStepRegistry(instance, stepRegistryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
  }

  public static MembersInjector<DispatchNavigationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider) {
    return new DispatchNavigationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider);
  }

  // Called by this class and by AcademyStepControllerImpl_MembersInjector. The bare assignment
  // depends on stepRegistry staying accessible from this package.
  public static void injectStepRegistry(DispatchNavigationStep instance,
      StepRegistry stepRegistry) {
    instance.stepRegistry = stepRegistry;
  }

  public static void injectDispatcher(DispatchNavigationStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectTytoFlowUiFactory(DispatchNavigationStep instance,
      TytoFlowUiFactory tytoFlowUiFactory) {
    instance.tytoFlowUiFactory = tytoFlowUiFactory;
  }
}
