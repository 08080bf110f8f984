/*
 * Fills eleven dependency fields of a TytoClinicianDashboardView through Dagger's MembersInjector
 * contract. The static create factory stores one Provider per dependency. injectMembers then asks
 * each provider for a value and passes it to the matching static inject method, which writes it
 * straight into the view's field. Those static methods can also be called on their own to set one
 * field with a value already in hand, without going through the providers.
 */
package com.torbevik.feature.clinician_dashboard.ui.view;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds only providers, never the resolved values, so every injectMembers call asks the providers
 * afresh and one injector can serve any number of view instances.
 */
public final class TytoClinicianDashboardView_MembersInjector implements MembersInjector<TytoClinicianDashboardView> {
  /**
   * The eleven provider fields are final and set once in the constructor; each one feeds the view
   * field whose name it carries, such as dispatcherProvider into dispatcher.
   */
  private final Provider<TytoClinicianDashboardManager> dashboardManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<PatientController> patientControllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<TytoBus> tytoBusProvider;

  /**
   * Private, so instances come only from create; providers are stored as given with no null check,
   * so a null provider shows up only later as a NullPointerException inside injectMembers.
   */
  private TytoClinicianDashboardView_MembersInjector(
      Provider<TytoClinicianDashboardManager> dashboardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ExamManager> examManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<FlowManager> flowManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<TytoBus> tytoBusProvider) {
    this.dashboardManagerProvider = dashboardManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.patientControllerProvider = patientControllerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.tytoBusProvider = tytoBusProvider;
  }

  /**
   * Nothing here checks the values, so a provider that returns null leaves the matching view field
   * null.
   */
  @Override
  public void injectMembers(TytoClinicianDashboardView instance) {
    // Each provider's get is called once per injection, in this fixed order; if one throws, the
    // fields before it are already set and those after it keep their old values, leaving the view
    // partly injected.
    injectDashboardManager(instance, dashboardManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectPatientController(instance, patientControllerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectTytoBus(instance, tytoBusProvider.get());
  }

  /**
   * Arguments are passed on positionally, and because all eleven have distinct Provider types, a
   * mismatched order is caught at compile time rather than wiring a dependency into the wrong
   * field.
   */
  public static MembersInjector<TytoClinicianDashboardView> create(
      Provider<TytoClinicianDashboardManager> dashboardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ExamManager> examManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<FlowManager> flowManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<TytoBus> tytoBusProvider) {
    return new TytoClinicianDashboardView_MembersInjector(dashboardManagerProvider, settingsManagerProvider, examManagerProvider, dataStoreProvider, dispatchUtilHandlerProvider, patientManagerProvider, patientControllerProvider, dispatcherProvider, flowManagerProvider, analyticsReporterProvider, tytoBusProvider);
  }

  /**
   * The view sits in this package and its fields are assigned directly, so they cannot be private;
   * none of these setters runs any logic beyond the single assignment.
   */
  public static void injectDashboardManager(TytoClinicianDashboardView instance,
      TytoClinicianDashboardManager dashboardManager) {
    instance.dashboardManager = dashboardManager;
  }

  public static void injectSettingsManager(TytoClinicianDashboardView instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectExamManager(TytoClinicianDashboardView instance,
      ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectDataStore(TytoClinicianDashboardView instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDispatchUtilHandler(TytoClinicianDashboardView instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectPatientManager(TytoClinicianDashboardView instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectPatientController(TytoClinicianDashboardView instance,
      PatientController patientController) {
    instance.patientController = patientController;
  }

  public static void injectDispatcher(TytoClinicianDashboardView instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectFlowManager(TytoClinicianDashboardView instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectAnalyticsReporter(TytoClinicianDashboardView instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * tytoBus is written last in injectMembers, so by the time it is set every other field above has
   * already been assigned in that same call.
   */
  public static void injectTytoBus(TytoClinicianDashboardView instance, TytoBus tytoBus) {
    instance.tytoBus = tytoBus;
  }
}
