/*
 * Injects a BiometricSaveCredentialsStep after it has been constructed, using providers captured
 * by create. injectMembers calls each provider's get() once per call and assigns the results in
 * order. The five shared step fields are set through the DispatchStep_MembersInjector and
 * DispatchNavigationStep_MembersInjector static methods. The StorageHelper is then set through
 * this class's injectStorageHelper.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BiometricSaveCredentialsStep_MembersInjector implements MembersInjector<BiometricSaveCredentialsStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Holds providers only; the constructor is private, so callers must go through create.
   */
  private BiometricSaveCredentialsStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public void injectMembers(BiometricSaveCredentialsStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  /**
   * Passes the providers straight to the constructor. The storageHelper provider must be the sixth
   * argument, matching the constructor's last parameter.
   */
  public static MembersInjector<BiometricSaveCredentialsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new BiometricSaveCredentialsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, storageHelperProvider);
  }

  /**
   * Static and public, so the storage helper can be set on a step without building an injector. It
   * writes the field directly with no null check, so that field must remain accessible from this
   * package.
   */
  public static void injectStorageHelper(BiometricSaveCredentialsStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
