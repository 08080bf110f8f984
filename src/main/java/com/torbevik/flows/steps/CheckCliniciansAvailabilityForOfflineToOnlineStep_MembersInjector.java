/*
 * Fills the injectable fields of a CheckCliniciansAvailabilityForOfflineToOnlineStep from ten
 * Dagger providers. The create factory captures the providers once, and each later injectMembers
 * call asks every provider for one value and writes it into the given step. The flow serializer
 * and exam repository go through DispatchStep_MembersInjector, and the eight remaining fields are
 * written by the static inject helpers in this class. Those helpers are public, so a caller that
 * already holds a value can set that one field without building an injector.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds providers rather than resolved values, so one injector can fill many step instances, and
 * each step gets whatever its provider returns when injectMembers runs.
 */
public final class CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector implements MembersInjector<CheckCliniciansAvailabilityForOfflineToOnlineStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<ClinicianRepository> clinicianRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider;

  /**
   * Private, so instances come only through create, which passes its ten arguments through
   * unchanged and in the same order.
   */
  private CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.clinicianRepositoryProvider = clinicianRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.tytoServiceOptionsManagerProvider = tytoServiceOptionsManagerProvider;
  }

  /**
   * Calls get once per provider for each step passed in. If a get throws partway through, the
   * fields assigned before it keep their new values and the later ones stay as they were.
   */
  @Override
  public void injectMembers(CheckCliniciansAvailabilityForOfflineToOnlineStep instance) {
    // Base fields are written first through DispatchStep_MembersInjector, then the step's own
    // fields. Each write is a plain assignment, so the order only decides which fields are already
    // filled when a later provider fails.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectClinicianRepository(instance, clinicianRepositoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
    injectTytoServiceOptionsManager(instance, tytoServiceOptionsManagerProvider.get());
  }

  /**
   * Each call builds a new injector. No provider is invoked here; values are requested only when
   * injectMembers runs.
   */
  public static MembersInjector<CheckCliniciansAvailabilityForOfflineToOnlineStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider) {
    return new CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, clinicianRepositoryProvider, dataStoreProvider, dispatcherProvider, dialogRegistryProvider, settingsManagerProvider, stateHolderProvider, tytoServiceLinesDataHolderProvider, tytoServiceOptionsManagerProvider);
  }

  /**
   * Writes the field directly, so clinicianRepository on the step must be reachable from this
   * package rather than private. A null argument is stored as given, with no check.
   */
  public static void injectClinicianRepository(
      CheckCliniciansAvailabilityForOfflineToOnlineStep instance,
      ClinicianRepository clinicianRepository) {
    instance.clinicianRepository = clinicianRepository;
  }

  public static void injectDataStore(CheckCliniciansAvailabilityForOfflineToOnlineStep instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDispatcher(CheckCliniciansAvailabilityForOfflineToOnlineStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDialogRegistry(
      CheckCliniciansAvailabilityForOfflineToOnlineStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectSettingsManager(
      CheckCliniciansAvailabilityForOfflineToOnlineStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStateHolder(CheckCliniciansAvailabilityForOfflineToOnlineStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Like the other helpers, this overwrites any value the field already holds. Calling
   * injectMembers twice on one step replaces every field with what the providers return the second
   * time.
   */
  public static void injectTytoServiceLinesDataHolder(
      CheckCliniciansAvailabilityForOfflineToOnlineStep instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }

  public static void injectTytoServiceOptionsManager(
      CheckCliniciansAvailabilityForOfflineToOnlineStep instance,
      TytoServiceOptionsManager tytoServiceOptionsManager) {
    instance.tytoServiceOptionsManager = tytoServiceOptionsManager;
  }
}
