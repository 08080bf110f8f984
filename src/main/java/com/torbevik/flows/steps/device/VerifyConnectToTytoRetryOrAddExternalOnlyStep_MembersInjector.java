/*
 * Fills the seven dependency fields of a VerifyConnectToTytoRetryOrAddExternalOnlyStep. Only the
 * flow serializer and exam repository are set through DispatchStep_MembersInjector. The device
 * manager, dispatcher, settings manager, dialog registry and flow manager each have a setter in
 * this class rather than reusing the pairing step's, so these fields are written on this type
 * directly. create stores the providers, and injectMembers resolves each one once per call.
 */
package com.torbevik.flows.steps.device;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VerifyConnectToTytoRetryOrAddExternalOnlyStep_MembersInjector implements MembersInjector<VerifyConnectToTytoRetryOrAddExternalOnlyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<FlowManager> flowManagerProvider;

  /**
   * Provider order here, with settings and dialog registry before flow manager, is copied in
   * create and followed in injectMembers. It decides the order of the get calls.
   */
  private VerifyConnectToTytoRetryOrAddExternalOnlyStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.flowManagerProvider = flowManagerProvider;
  }

  /**
   * Calls get on all seven providers every time, so injecting the same step again replaces every
   * field with fresh provider output.
   */
  @Override
  public void injectMembers(VerifyConnectToTytoRetryOrAddExternalOnlyStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
  }

  public static MembersInjector<VerifyConnectToTytoRetryOrAddExternalOnlyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider) {
    return new VerifyConnectToTytoRetryOrAddExternalOnlyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, deviceManagerProvider, dispatcherProvider, settingsManagerProvider, dialogRegistryProvider, flowManagerProvider);
  }

  /**
   * Takes this step type as its parameter, unlike the connection-step injectors that pass their
   * steps to GoToTdPairingStep_MembersInjector. It is a bare assignment with no null check.
   */
  public static void injectDeviceManager(VerifyConnectToTytoRetryOrAddExternalOnlyStep instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectDispatcher(VerifyConnectToTytoRetryOrAddExternalOnlyStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsManager(VerifyConnectToTytoRetryOrAddExternalOnlyStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDialogRegistry(VerifyConnectToTytoRetryOrAddExternalOnlyStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Public and static like the others, so a subclass injector could reuse it. It overwrites any
   * flow manager already set.
   */
  public static void injectFlowManager(VerifyConnectToTytoRetryOrAddExternalOnlyStep instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }
}
