/*
 * Supplies the seven dependencies of a LeaveOfflineExamBeforeOnlineStep once the step exists.
 * create stores one provider per dependency. injectMembers asks each provider for a single object
 * and assigns it. It starts with the flow serializer and exam repository through
 * DispatchStep_MembersInjector, then sets the state holder, device manager, dispatcher, exam
 * controller and settings manager through this class's setters. Until injectMembers runs, none of
 * these fields are set and no provider has been asked for anything.
 */
package com.torbevik.domain.visit.join;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LeaveOfflineExamBeforeOnlineStep_MembersInjector implements MembersInjector<LeaveOfflineExamBeforeOnlineStep> {
  /**
   * Stored as providers, so lookups happen per injection, and scoping decides whether repeated
   * injections share objects.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ExamController> examControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Private. create is the only way to obtain an instance, and it keeps the parameter order used
   * here.
   */
  private LeaveOfflineExamBeforeOnlineStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ExamController> examControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.examControllerProvider = examControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(LeaveOfflineExamBeforeOnlineStep instance) {
    // Inherited fields go first. If a get call throws partway through, the step keeps only the
    // fields assigned before the failure.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectExamController(instance, examControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * All parameter types differ, so the compiler rejects arguments passed in the wrong positions.
   */
  public static MembersInjector<LeaveOfflineExamBeforeOnlineStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ExamController> examControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new LeaveOfflineExamBeforeOnlineStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stateHolderProvider, deviceManagerProvider, dispatcherProvider, examControllerProvider, settingsManagerProvider);
  }

  /**
   * Public and static so a caller with an already-resolved StateHolder can set the field directly.
   * There is no null check, and any earlier value is overwritten.
   */
  public static void injectStateHolder(LeaveOfflineExamBeforeOnlineStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectDeviceManager(LeaveOfflineExamBeforeOnlineStep instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectDispatcher(LeaveOfflineExamBeforeOnlineStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Like the other setters, this writes straight to the step's field. That field therefore has to
   * be accessible from this package.
   */
  public static void injectExamController(LeaveOfflineExamBeforeOnlineStep instance,
      ExamController examController) {
    instance.examController = examController;
  }

  public static void injectSettingsManager(LeaveOfflineExamBeforeOnlineStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
