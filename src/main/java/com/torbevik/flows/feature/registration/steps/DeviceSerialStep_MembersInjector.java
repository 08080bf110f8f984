/*
 * Injects the eight dependencies of a DeviceSerialStep into an instance that already exists. The
 * helpers of three ancestor injectors are applied in turn: DispatchStep, then
 * DispatchNavigationStep, then RegistrationStep. After that the StorageHelper, the one field
 * specific to this step, is written by its own helper. Every provider is read on each
 * injectMembers call, and each value is assigned straight to a field.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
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
    "rawtypes"
})
public final class DeviceSerialStep_MembersInjector implements MembersInjector<DeviceSerialStep> {
  // All eight providers are stored when the injector is built and are not read until injectMembers
  // runs. Whether the objects they return are shared between steps is decided by the providers.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  // The public manager and settings manager providers feed fields inherited through the
  // RegistrationStep layer.
  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  // The constructor is private, and its parameter order is the contract that create relies on. No
  // argument is validated here.
  private DeviceSerialStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  // Makes one get() call per provider, from the most general ancestor's fields down to the step's
  // own field. If a provider throws, the fields already assigned keep their values and the later
  // ones are not written.
  @Override
  public void injectMembers(DeviceSerialStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // These two fields are filled through RegistrationStep_MembersInjector, so DeviceSerialStep
    // gets them in the same way as any other step that shares that layer.
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // The StorageHelper is the only field that DeviceSerialStep adds on top of its inherited
    // dependencies.
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  // The single public way to build this injector. The providers are passed through unchanged and
  // in the same order as the constructor's parameters.
  public static MembersInjector<DeviceSerialStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new DeviceSerialStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, storageHelperProvider);
  }

  // A direct assignment with no null check. It is public and static, so other code can set just
  // this one field.
  public static void injectStorageHelper(DeviceSerialStep instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
