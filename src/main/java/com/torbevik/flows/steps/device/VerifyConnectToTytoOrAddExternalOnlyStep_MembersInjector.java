/*
 * Fills the nine dependency fields of a VerifyConnectToTytoOrAddExternalOnlyStep. Its layering
 * matches the connected-block step's injector. The serializer and exam repository go through
 * DispatchStep_MembersInjector. Four device and navigation fields go through
 * GoToTdPairingStep_MembersInjector's setters, which requires this step to be a GoToTdPairingStep.
 * Settings, storage helper and dialog registry go through the three setters here. create stores
 * the providers, and injectMembers calls each get once per call and assigns the result.
 */
package com.torbevik.flows.steps.device;

import com.torbevik.data.repository.exam.ExamRepository;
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

public final class VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector implements MembersInjector<VerifyConnectToTytoOrAddExternalOnlyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Same parameter list as the connected-block injector minus the data store, with settings before
   * storage helper. Only the types must line up, and since each is distinct, a mismatch fails to
   * compile.
   */
  private VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<FlowManager> flowManagerProvider, Provider<ContextProvider> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.contextProvider = contextProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * Calls every provider on each invocation and writes the values in declaration order, inherited
   * fields first. It does not delegate to GoToTdPairingStep_MembersInjector.injectMembers, so a
   * field added to that class must be added here by hand.
   */
  @Override
  public void injectMembers(VerifyConnectToTytoOrAddExternalOnlyStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Writes fields declared for GoToTdPairingStep. The static setter's parameter type accepts
    // this step because it is a subclass of that class, and that class must have assignable
    // instance fields.
    GoToTdPairingStep_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    GoToTdPairingStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    GoToTdPairingStep_MembersInjector.injectFlowManager(instance, flowManagerProvider.get());
    GoToTdPairingStep_MembersInjector.injectContextProvider(instance, contextProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<VerifyConnectToTytoOrAddExternalOnlyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<FlowManager> flowManagerProvider, Provider<ContextProvider> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, deviceManagerProvider, dispatcherProvider, flowManagerProvider, contextProvider, settingsManagerProvider, storageHelperProvider, dialogRegistryProvider);
  }

  /**
   * Public and static so a subclass injector can reuse it. It stores the value with no check and
   * overwrites any earlier one.
   */
  public static void injectSettingsManager(VerifyConnectToTytoOrAddExternalOnlyStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStorageHelper(VerifyConnectToTytoOrAddExternalOnlyStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  /**
   * The last field set in injectMembers. A null from the provider is kept as is.
   */
  public static void injectDialogRegistry(VerifyConnectToTytoOrAddExternalOnlyStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
