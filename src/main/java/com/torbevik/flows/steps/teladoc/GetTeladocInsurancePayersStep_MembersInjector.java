/*
 * Fills the dependency fields of a GetTeladocInsurancePayersStep from six Dagger providers. create
 * builds the injector around the providers. injectMembers then takes one value from each provider
 * and hands it to a static setter: first the two values that go through
 * DispatchStep_MembersInjector, then the four that this class's own setters write. The setters
 * assign the step's fields directly, so those fields must be reachable from this package, and each
 * setter can also be called alone to set a single field.
 */
package com.torbevik.flows.steps.teladoc;

import com.torbevik.data.api.user.UserApi;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GetTeladocInsurancePayersStep_MembersInjector implements MembersInjector<GetTeladocInsurancePayersStep> {
  /**
   * The providers are kept, not their values, so every injectMembers call asks them again. Whether
   * that yields a shared or a fresh object depends on how each binding is declared.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<DispatchUtilHandler> dispatcherProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private GetTeladocInsurancePayersStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<DispatchUtilHandler> dispatcherProvider, Provider<UserApi> userApiProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.userApiProvider = userApiProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(GetTeladocInsurancePayersStep instance) {
    // The FlowSerializer and ExamRepository go through DispatchStep_MembersInjector's setters,
    // because this class has no setters of its own for them.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
    // Here the dispatcher field takes a DispatchUtilHandler, while the deeplink step's injector
    // uses the same field name for an IActionDispatcher.
    injectDispatcher(instance, dispatcherProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * This is the only way to build the injector from outside, since the constructor is private. The
   * six providers are positional and must follow the constructor's order.
   */
  public static MembersInjector<GetTeladocInsurancePayersStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<DispatchUtilHandler> dispatcherProvider, Provider<UserApi> userApiProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new GetTeladocInsurancePayersStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, tytoServiceLinesDataHolderProvider, dispatcherProvider, userApiProvider, dialogRegistryProvider);
  }

  /**
   * Stores the value as given, with no null check, replacing any earlier value on the instance.
   */
  public static void injectTytoServiceLinesDataHolder(GetTeladocInsurancePayersStep instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }

  public static void injectDispatcher(GetTeladocInsurancePayersStep instance,
      DispatchUtilHandler dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectUserApi(GetTeladocInsurancePayersStep instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectDialogRegistry(GetTeladocInsurancePayersStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
