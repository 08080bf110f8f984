/*
 * Fills ten fields of a MeetingPresenter from Dagger providers. create stores the providers, and
 * injectMembers pulls one value from each and assigns it. The toolbar manager is set through
 * ApiCheckPresenter_MembersInjector, so the presenter must be a type that method accepts. The
 * other nine go through the static setters below, in the order listed in injectMembers. Those
 * setters write non-private fields of the presenter, so a renamed field there must be renamed here
 * too.
 */
package com.torbevik.web_rtc.chimeNativeSdk;

import com.torbevik.data.api.visit.VisitApi;
import com.torbevik.data.repository.general.GeneralRepository;
import com.torbevik.domain.add_guest.TytoCallParticipantManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.feature.telemetry.TytoTelemetry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds one provider per injected field. Values are fetched only when injectMembers runs, not when
 * the injector is created.
 */
public final class MeetingPresenter_MembersInjector implements MembersInjector<MeetingPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<VisitApi> visitApiProvider;

  private final Provider<PatientStatusHolder> patientStatusHolderProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<TytoCallParticipantManager> callParticipantManagerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<GeneralRepository> generalRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TytoTelemetry> tytoTelemetryProvider;

  /**
   * Private, so instances come only from create. The parameter order must match create and the
   * field assignments below.
   */
  private MeetingPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<VisitApi> visitApiProvider,
      Provider<PatientStatusHolder> patientStatusHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoTelemetry> tytoTelemetryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.visitApiProvider = visitApiProvider;
    this.patientStatusHolderProvider = patientStatusHolderProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.callParticipantManagerProvider = callParticipantManagerProvider;
    this.contextProvider = contextProvider;
    this.generalRepositoryProvider = generalRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.tytoTelemetryProvider = tytoTelemetryProvider;
  }

  @Override
  public void injectMembers(MeetingPresenter instance) {
    // The toolbar manager is not assigned by a setter in this class but by
    // ApiCheckPresenter_MembersInjector. Removing that call leaves the presenter's toolbar manager
    // unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // The remaining fields are filled one by one in this sequence. Each value comes from a fresh
    // get() on its provider during this call.
    injectVisitApi(instance, visitApiProvider.get());
    injectPatientStatusHolder(instance, patientStatusHolderProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectCallParticipantManager(instance, callParticipantManagerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectGeneralRepository(instance, generalRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTytoTelemetry(instance, tytoTelemetryProvider.get());
  }

  /**
   * Takes the providers in the same order as the private constructor and passes them straight
   * through.
   */
  public static MembersInjector<MeetingPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<VisitApi> visitApiProvider,
      Provider<PatientStatusHolder> patientStatusHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoTelemetry> tytoTelemetryProvider) {
    return new MeetingPresenter_MembersInjector(toolbarManagerProvider, visitApiProvider, patientStatusHolderProvider, analyticsReporterProvider, dataStoreProvider, callParticipantManagerProvider, contextProvider, generalRepositoryProvider, settingsManagerProvider, tytoTelemetryProvider);
  }

  /**
   * The static setters assign one field each with no checks. A null argument is stored as null.
   */
  public static void injectVisitApi(MeetingPresenter instance, VisitApi visitApi) {
    instance.visitApi = visitApi;
  }

  public static void injectPatientStatusHolder(MeetingPresenter instance,
      PatientStatusHolder patientStatusHolder) {
    instance.patientStatusHolder = patientStatusHolder;
  }

  public static void injectAnalyticsReporter(MeetingPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectDataStore(MeetingPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectCallParticipantManager(MeetingPresenter instance,
      TytoCallParticipantManager callParticipantManager) {
    instance.callParticipantManager = callParticipantManager;
  }

  public static void injectContextProvider(MeetingPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectGeneralRepository(MeetingPresenter instance,
      GeneralRepository generalRepository) {
    instance.generalRepository = generalRepository;
  }

  public static void injectSettingsManager(MeetingPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Last setter in the injection order, so telemetry is the final field set during injectMembers.
   */
  public static void injectTytoTelemetry(MeetingPresenter instance, TytoTelemetry tytoTelemetry) {
    instance.tytoTelemetry = tytoTelemetry;
  }
}
