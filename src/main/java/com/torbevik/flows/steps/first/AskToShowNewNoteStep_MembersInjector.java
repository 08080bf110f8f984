/*
 * Populates the ten dependency fields of an AskToShowNewNoteStep from Dagger Providers once the
 * step object exists. create stores the providers, and injectMembers later asks each one for a
 * value. The flow serializer and exam repository go to DispatchStep_MembersInjector, and the other
 * eight are assigned through the public static setters in this class. Nothing is resolved until
 * injectMembers runs. One injector can serve many step instances, asking the providers again on
 * each call.
 */
package com.torbevik.flows.steps.first;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.patient.PatientRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AskToShowNewNoteStep_MembersInjector implements MembersInjector<AskToShowNewNoteStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Feeds the field named patientsManager, which the setter below writes under that name although
   * its type is PatientManager.
   */
  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<VisitNotificationNotesManager> visitNotesManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  /**
   * Keeps all ten providers unresolved; the constructor is private, so create is the only entry
   * point.
   */
  private AskToShowNewNoteStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<PatientRepository> patientRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<VisitNotificationNotesManager> visitNotesManagerProvider,
      Provider<FlowManager> flowManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.visitNotesManagerProvider = visitNotesManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
  }

  /**
   * Base-class fields are written first, then this class's fields in declaration order. Example:
   * two of the ten get() calls feed DispatchStep_MembersInjector and eight feed the setters below.
   * If the sixth call, for patientRepositoryProvider, throws, the settings manager, dialog
   * registry and patients manager are already set. The data store, dispatcher, visit notes manager
   * and flow manager are not.
   */
  @Override
  public void injectMembers(AskToShowNewNoteStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectPatientRepository(instance, patientRepositoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectVisitNotesManager(instance, visitNotesManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
  }

  /**
   * Arguments must keep the constructor's order, with the two base-step providers first; because
   * the type arguments differ, a misplaced provider is a compile error.
   */
  public static MembersInjector<AskToShowNewNoteStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<PatientRepository> patientRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<VisitNotificationNotesManager> visitNotesManagerProvider,
      Provider<FlowManager> flowManagerProvider) {
    return new AskToShowNewNoteStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, settingsManagerProvider, dialogRegistryProvider, patientsManagerProvider, patientRepositoryProvider, dataStoreProvider, dispatcherProvider, visitNotesManagerProvider, flowManagerProvider);
  }

  public static void injectSettingsManager(AskToShowNewNoteStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDialogRegistry(AskToShowNewNoteStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectPatientsManager(AskToShowNewNoteStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }

  public static void injectPatientRepository(AskToShowNewNoteStep instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }

  public static void injectDataStore(AskToShowNewNoteStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDispatcher(AskToShowNewNoteStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Writes the reference as given with no null check; the field cannot be private, or this direct
   * assignment would not compile.
   */
  public static void injectVisitNotesManager(AskToShowNewNoteStep instance,
      VisitNotificationNotesManager visitNotesManager) {
    instance.visitNotesManager = visitNotesManager;
  }

  /**
   * Calling this after injectMembers replaces the flow manager set there.
   */
  public static void injectFlowManager(AskToShowNewNoteStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }
}
