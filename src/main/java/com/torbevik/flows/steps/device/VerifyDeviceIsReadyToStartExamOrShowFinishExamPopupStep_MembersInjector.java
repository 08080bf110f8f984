/*
 * Writes the dependencies of an already constructed
 * VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep as a Dagger MembersInjector. create
 * captures six providers, and each injectMembers call pulls one value from every provider and
 * assigns it to the step. The flow serializer and exam repository are set through
 * DispatchStep_MembersInjector's static setters. The other four fields are set through the static
 * setters in this class, which other code may also call to set a single field. The injector keeps
 * no state beyond the providers, so one instance can inject any number of steps.
 */
package com.torbevik.flows.steps.device;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep_MembersInjector implements MembersInjector<VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep> {
  /**
   * Providers are kept instead of values, so each injection asks them again rather than reusing an
   * earlier result.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<FlowManager> flowManagerProvider;

  /**
   * Private, so create is the only entry point; it only stores the providers and calls none of
   * them, so nothing is resolved until injectMembers runs.
   */
  private VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.flowManagerProvider = flowManagerProvider;
  }

  @Override
  public void injectMembers(VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep instance) {
    // Fields from the base step are written before this class's own. Each get() runs right before
    // its write, so if one throws, the earlier fields stay set and the later ones stay unassigned.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
  }

  public static MembersInjector<VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider) {
    return new VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, deviceManagerProvider, dispatcherProvider, dialogRegistryProvider, flowManagerProvider);
  }

  /**
   * Plain field assignment, so the step must declare deviceManager with at least package access. A
   * null value is stored as is, and a null instance throws NullPointerException.
   */
  public static void injectDeviceManager(
      VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectDispatcher(
      VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDialogRegistry(
      VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectFlowManager(
      VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }
}
