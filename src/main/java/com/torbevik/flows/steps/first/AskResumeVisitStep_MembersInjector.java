/*
 * Sets the eight dependency fields of an AskResumeVisitStep after it has been created, using
 * Dagger Providers captured by create. injectMembers pulls one value from each provider. The flow
 * serializer and exam repository go through DispatchStep_MembersInjector, which owns those
 * base-step fields. The other six are set through this class's own static setters. Because the
 * setters are public and static, each field can also be assigned alone without an injector
 * instance.
 */
package com.torbevik.flows.steps.first;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AskResumeVisitStep_MembersInjector implements MembersInjector<AskResumeVisitStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Private, so instances come only from create; each argument is stored unchanged and none is
   * checked for null.
   */
  private AskResumeVisitStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Calling this twice reads every provider again and overwrites all eight fields. Example: eight
   * providers give eight get() calls, two writes through the base-step injector and six through
   * the setters below, always in this order. A provider that throws partway leaves the later
   * fields, such as dispatcher, unassigned.
   */
  @Override
  public void injectMembers(AskResumeVisitStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * Parameters follow the constructor's order, and each provider has a distinct type argument, so
   * a swapped argument fails to compile rather than wiring a field to the wrong dependency.
   */
  public static MembersInjector<AskResumeVisitStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new AskResumeVisitStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, settingsManagerProvider, patientManagerProvider, dialogRegistryProvider, flowManagerProvider, dataStoreProvider, dispatcherProvider);
  }

  public static void injectSettingsManager(AskResumeVisitStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectPatientManager(AskResumeVisitStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectDialogRegistry(AskResumeVisitStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Like the other setters, this assigns the value as given, so a later call replaces an earlier
   * value.
   */
  public static void injectFlowManager(AskResumeVisitStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectDataStore(AskResumeVisitStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDispatcher(AskResumeVisitStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
