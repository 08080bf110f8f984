/*
 * Fills the dependency fields of a SyncTdToExamStep. create captures six providers, and
 * injectMembers resolves each one once per call and assigns the results to the instance. The flow
 * serializer and exam repository are written through DispatchStep_MembersInjector, while the
 * device, patient, state-holder and settings fields use the four setters here. Like the retry-step
 * injector, it borrows nothing from GoToTdPairingStep_MembersInjector, so its device manager field
 * is set by its own setter.
 */
package com.torbevik.flows.steps.device;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SyncTdToExamStep_MembersInjector implements MembersInjector<SyncTdToExamStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Only stores the providers. The argument order matches create, and because every provider type
   * differs, a swapped argument fails to compile rather than wiring the wrong dependency.
   */
  private SyncTdToExamStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<PatientManager> patientManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * Base-class fields are set before the step's own, so the providers are called in that order.
   * Every get runs on each call, so injecting the same step again replaces the earlier values.
   */
  @Override
  public void injectMembers(SyncTdToExamStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<SyncTdToExamStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<PatientManager> patientManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SyncTdToExamStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, deviceManagerProvider, patientManagerProvider, stateHolderProvider, settingsManagerProvider);
  }

  public static void injectDeviceManager(SyncTdToExamStep instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectPatientManager(SyncTdToExamStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  /**
   * Like the other setters, a plain assignment that accepts null and overwrites any value already
   * on the step. The field must be visible from this package.
   */
  public static void injectStateHolder(SyncTdToExamStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectSettingsManager(SyncTdToExamStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
