/*
 * Assigns the eight injected fields of a TytoProVisitsConsentSendStep for Dagger. create keeps the
 * providers, and injectMembers resolves each one when it is called and writes the result. The flow
 * serializer and exam repository go through DispatchStep's static setters, and the remaining six
 * go through this class's own setters. Each setter writes one field of the step directly, so those
 * fields must be visible to code in this package.
 */
package com.torbevik.feature.pro_visits_consent.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.patient.PatientRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoProVisitsConsentSendStep_MembersInjector implements MembersInjector<TytoProVisitsConsentSendStep> {
  /**
   * Each provider matches one setter call in injectMembers. The same order is used in the
   * constructor and in create, so a new field has to be added to all of them.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * This is named like the step field it fills. Its get yields a ContextProvider object, not an
   * Android Context.
   */
  private final Provider<ContextProvider> contextProvider;

  /**
   * Private, so instances come only from create.
   */
  private TytoProVisitsConsentSendStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Only the providers are stored here. Nothing is resolved until injectMembers runs, so a missing
   * binding or a null provider surfaces at injection, not at creation.
   */
  public static MembersInjector<TytoProVisitsConsentSendStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider) {
    return new TytoProVisitsConsentSendStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatchUtilHandlerProvider, settingsManagerProvider, patientRepositoryProvider, dataStoreProvider, analyticsReporterProvider, contextProvider);
  }

  @Override
  public void injectMembers(TytoProVisitsConsentSendStep instance) {
    // Values are pulled at injection time in this fixed order. A provider that throws stops
    // injection partway and leaves every later field unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // From here on, each value goes through a setter declared in this class rather than a base
    // injector.
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectPatientRepository(instance, patientRepositoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // contextProvider on the right is this injector's own provider field. Its get result lands in
    // the step's field of the same name.
    injectContextProvider(instance, contextProvider.get());
  }

  /**
   * Each setter below is public and static and takes the target step and the value explicitly, so
   * it can be called without building the injector. No setter checks for null.
   */
  public static void injectDispatchUtilHandler(TytoProVisitsConsentSendStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectSettingsManager(TytoProVisitsConsentSendStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectPatientRepository(TytoProVisitsConsentSendStep instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }

  /**
   * Same pattern as the other setters: a single field write with no side effects, so calling it
   * twice simply overwrites the earlier value.
   */
  public static void injectDataStore(TytoProVisitsConsentSendStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectAnalyticsReporter(TytoProVisitsConsentSendStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * This fills the step's contextProvider field with the object the injector's provider returned,
   * not with the provider itself.
   */
  public static void injectContextProvider(TytoProVisitsConsentSendStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }
}
