/*
 * Fills the eight injectable fields of a CheckCliniciansAvailabilityStep from Dagger providers
 * held by this injector. create stores the providers, and injectMembers later pulls one value from
 * each and assigns it to the step. The flow serializer and exam repository are set through
 * DispatchStep_MembersInjector, and the other six through the static helpers here, which also let
 * a caller set a single field directly. Unlike the offline-to-online injector in this package, it
 * does not inject a StateHolder or a TytoServiceOptionsManager.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps providers, not values, so every step it fills triggers a new round of get calls.
 */
public final class CheckCliniciansAvailabilityStep_MembersInjector implements MembersInjector<CheckCliniciansAvailabilityStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<ClinicianRepository> clinicianRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * Private; create is the only way in, and it forwards its arguments in the same order.
   */
  private CheckCliniciansAvailabilityStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.clinicianRepositoryProvider = clinicianRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  /**
   * Requests one value per provider per call, in the order listed. If a get throws, fields already
   * assigned keep their values and the rest are left untouched.
   */
  @Override
  public void injectMembers(CheckCliniciansAvailabilityStep instance) {
    // The two base fields come first, then the step's own fields. Each is a plain assignment with
    // no null check.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectClinicianRepository(instance, clinicianRepositoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
  }

  /**
   * Calls no provider; values are requested only when injectMembers runs.
   */
  public static MembersInjector<CheckCliniciansAvailabilityStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new CheckCliniciansAvailabilityStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, clinicianRepositoryProvider, dataStoreProvider, dispatcherProvider, dialogRegistryProvider, settingsManagerProvider, tytoServiceLinesDataHolderProvider);
  }

  /**
   * A direct field write, so the step's field must be reachable from this package rather than
   * private.
   */
  public static void injectClinicianRepository(CheckCliniciansAvailabilityStep instance,
      ClinicianRepository clinicianRepository) {
    instance.clinicianRepository = clinicianRepository;
  }

  public static void injectDataStore(CheckCliniciansAvailabilityStep instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDispatcher(CheckCliniciansAvailabilityStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDialogRegistry(CheckCliniciansAvailabilityStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectSettingsManager(CheckCliniciansAvailabilityStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Overwrites the field unconditionally. Passing null stores null.
   */
  public static void injectTytoServiceLinesDataHolder(CheckCliniciansAvailabilityStep instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }
}
