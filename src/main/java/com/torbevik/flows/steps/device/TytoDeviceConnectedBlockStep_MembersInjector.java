/*
 * Fills the ten dependency fields of a TytoDeviceConnectedBlockStep in three layers.
 * DispatchStep_MembersInjector sets the flow serializer and exam repository.
 * GoToTdPairingStep_MembersInjector sets the device manager, dispatcher, flow manager and context
 * provider. The four setters here set the data store, storage helper, settings manager and dialog
 * registry. Passing this step to GoToTdPairingStep_MembersInjector's setters compiles only because
 * it is a GoToTdPairingStep, so those four fields live on that class. create stores the providers,
 * and injectMembers reads each one once per call.
 */
package com.torbevik.flows.steps.device;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoDeviceConnectedBlockStep_MembersInjector implements MembersInjector<TytoDeviceConnectedBlockStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Ten providers, each of a distinct type. The order here matches the call in create and the
   * order in which injectMembers resolves them.
   */
  private TytoDeviceConnectedBlockStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<FlowManager> flowManagerProvider, Provider<ContextProvider> contextProvider,
      Provider<DataStore> dataStoreProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * Runs the three layers from the most general type down to this one. It does not call
   * GoToTdPairingStep_MembersInjector.injectMembers, so any dependency added to GoToTdPairingStep
   * needs a matching line here.
   */
  @Override
  public void injectMembers(TytoDeviceConnectedBlockStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Reuses the pairing step's static setter instead of declaring its own, so renaming or
    // retyping deviceManager there changes this injector too.
    GoToTdPairingStep_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    GoToTdPairingStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    GoToTdPairingStep_MembersInjector.injectFlowManager(instance, flowManagerProvider.get());
    GoToTdPairingStep_MembersInjector.injectContextProvider(instance, contextProvider.get());
    // From here on the fields belong to this step type. These setters are public and static so a
    // subclass injector could reuse them the same way.
    injectDataStore(instance, dataStoreProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<TytoDeviceConnectedBlockStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<FlowManager> flowManagerProvider, Provider<ContextProvider> contextProvider,
      Provider<DataStore> dataStoreProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new TytoDeviceConnectedBlockStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, deviceManagerProvider, dispatcherProvider, flowManagerProvider, contextProvider, dataStoreProvider, storageHelperProvider, settingsManagerProvider, dialogRegistryProvider);
  }

  public static void injectDataStore(TytoDeviceConnectedBlockStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectStorageHelper(TytoDeviceConnectedBlockStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectSettingsManager(TytoDeviceConnectedBlockStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * A bare assignment like the other setters, so a null registry from the provider is stored as
   * is.
   */
  public static void injectDialogRegistry(TytoDeviceConnectedBlockStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
