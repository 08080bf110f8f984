/*
 * Fills the injectable fields of an existing RequestCameraAndMicPermissionBlockerStep from seven
 * providers. injectMembers takes one value from each provider in turn. The serializer and exam
 * repository go through DispatchStep_MembersInjector, and the step registry, dispatcher and UI
 * factory go through DispatchNavigationStep_MembersInjector. The flow manager and dialog registry
 * are then set by this class's own static helpers. create is the only way to build the injector,
 * and because it keeps providers rather than values, every injectMembers call fetches from them
 * again.
 */
package com.torbevik.flows.feature.general_impression;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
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
public final class RequestCameraAndMicPermissionBlockerStep_MembersInjector implements MembersInjector<RequestCameraAndMicPermissionBlockerStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  // Parameters arrive in the same order create passes them: five base-step providers, then the two
  // fields declared on the permission blocker step. Each generic type is distinct, so a swapped
  // pair would not compile.
  private RequestCameraAndMicPermissionBlockerStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(RequestCameraAndMicPermissionBlockerStep instance) {
    // The two DispatchStep fields are written before the DispatchNavigationStep ones, and both
    // before the step's own. An exception from any get leaves the remaining fields untouched.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The flow manager is assigned before the dialog registry. Neither value is checked, so a null
    // from a provider is stored as null.
    injectFlowManager(instance, flowManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<RequestCameraAndMicPermissionBlockerStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new RequestCameraAndMicPermissionBlockerStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, flowManagerProvider, dialogRegistryProvider);
  }

  // Static, so it can set only flowManager without an injector instance or any provider. The
  // direct write needs that field to be visible from this package.
  public static void injectFlowManager(RequestCameraAndMicPermissionBlockerStep instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  // Follows the same pattern as injectFlowManager, and the assignment replaces any dialogRegistry
  // the step already holds.
  public static void injectDialogRegistry(RequestCameraAndMicPermissionBlockerStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
