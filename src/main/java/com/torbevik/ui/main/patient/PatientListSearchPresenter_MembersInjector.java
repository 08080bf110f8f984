/*
 * Fills every dependency field of PatientListSearchPresenter from eighteen Dagger providers. Each
 * injectMembers call first sets the eleven inherited dependencies through the static setters of
 * the ApiCheckPresenter, DeviceStateCheckPresenter and PatientListPresenterBase injectors, keeping
 * the base injector's order. It then sets the seven fields of PatientListSearchPresenter through
 * the setters here. Compared with PatientListPresenter_MembersInjector, it injects no StateHolder
 * and adds a DataStore, a FlowManager, a TytoBus, a TytoProVisitConsentController and a
 * TytoClinicianDashboardManager.
 */
package com.torbevik.ui.main.patient;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager;
import com.torbevik.feature.pro_visits_consent.domain.TytoProVisitConsentController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Final and non-generic, bound to PatientListSearchPresenter only; the inherited setters accept it
 * as a PatientListPresenterBase subtype.
 */
public final class PatientListSearchPresenter_MembersInjector implements MembersInjector<PatientListSearchPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PatientController> controllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DevicePairingController> pairingControllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<IRegistrationFlowManager> registrationFlowManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * First of the seven providers for fields declared on PatientListSearchPresenter itself; the
   * eleven above feed inherited fields.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<TytoBus> tytoBusProvider;

  /**
   * Shares its type with controllerProvider. The two are read by separate get calls into the base
   * field controller and the field patientController, which may or may not end up holding the same
   * object.
   */
  private final Provider<PatientController> patientControllerProvider;

  private final Provider<TytoProVisitConsentController> proVisitConsentControllerProvider;

  private final Provider<TytoClinicianDashboardManager> clinicianDashboardManagerProvider;

  /**
   * Private, so create is the only entry point; the eighteen providers are stored as given with no
   * null check, and a null one only fails when injectMembers calls get on it.
   */
  private PatientListSearchPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<MainController> mainControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<TytoBus> tytoBusProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<TytoProVisitConsentController> proVisitConsentControllerProvider,
      Provider<TytoClinicianDashboardManager> clinicianDashboardManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.controllerProvider = controllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.pairingControllerProvider = pairingControllerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.mainControllerProvider = mainControllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.registrationFlowManagerProvider = registrationFlowManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.tytoBusProvider = tytoBusProvider;
    this.patientControllerProvider = patientControllerProvider;
    this.proVisitConsentControllerProvider = proVisitConsentControllerProvider;
    this.clinicianDashboardManagerProvider = clinicianDashboardManagerProvider;
  }

  @Override
  public void injectMembers(PatientListSearchPresenter instance) {
    // Every provider is asked for a value on each call, so injecting two presenters fetches each
    // dependency twice; whether they share objects depends on each provider.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // This line fills the inherited field controller; patientController is set separately near the
    // end from patientControllerProvider.
    PatientListPresenterBase_MembersInjector.injectController(instance, controllerProvider.get());
    PatientListPresenterBase_MembersInjector.injectSettingsController(instance, settingsControllerProvider.get());
    PatientListPresenterBase_MembersInjector.injectPairingController(instance, pairingControllerProvider.get());
    PatientListPresenterBase_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    PatientListPresenterBase_MembersInjector.injectMainController(instance, mainControllerProvider.get());
    PatientListPresenterBase_MembersInjector.injectStorageHelper(instance, storageHelperProvider.get());
    PatientListPresenterBase_MembersInjector.injectRegistrationFlowManager(instance, registrationFlowManagerProvider.get());
    PatientListPresenterBase_MembersInjector.injectDialogRegistry(instance, dialogRegistryProvider.get());
    // Subclass fields start here, after all inherited fields are set. If any get call throws, the
    // fields already written stay written and the rest keep their earlier values.
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectTytoBus(instance, tytoBusProvider.get());
    injectPatientController(instance, patientControllerProvider.get());
    injectProVisitConsentController(instance, proVisitConsentControllerProvider.get());
    // Last assignment; once it returns, all eighteen dependencies have been written to the
    // presenter.
    injectClinicianDashboardManager(instance, clinicianDashboardManagerProvider.get());
  }

  /**
   * The parameter order must match the constructor's. controllerProvider (fourth) and
   * patientControllerProvider (sixteenth) are both Provider<PatientController>, so swapping them
   * compiles but fills each field from the other's provider.
   */
  public static MembersInjector<PatientListSearchPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<MainController> mainControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<TytoBus> tytoBusProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<TytoProVisitConsentController> proVisitConsentControllerProvider,
      Provider<TytoClinicianDashboardManager> clinicianDashboardManagerProvider) {
    return new PatientListSearchPresenter_MembersInjector(toolbarManagerProvider, deviceManagerProvider, settingsManagerProvider, controllerProvider, settingsControllerProvider, pairingControllerProvider, dispatcherProvider, mainControllerProvider, storageHelperProvider, registrationFlowManagerProvider, dialogRegistryProvider, analyticsReporterProvider, dataStoreProvider, flowManagerProvider, tytoBusProvider, patientControllerProvider, proVisitConsentControllerProvider, clinicianDashboardManagerProvider);
  }

  /**
   * Writes this presenter's own analyticsReporter field, which is separate from
   * PatientListPresenter's field of the same name.
   */
  public static void injectAnalyticsReporter(PatientListSearchPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * Stores the value as passed, null included; a repeated call replaces the earlier dataStore.
   */
  public static void injectDataStore(PatientListSearchPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * Direct field write, so flowManager must be visible from this package.
   */
  public static void injectFlowManager(PatientListSearchPresenter instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  /**
   * Same direct assignment as the other setters, with no check on the value.
   */
  public static void injectTytoBus(PatientListSearchPresenter instance, TytoBus tytoBus) {
    instance.tytoBus = tytoBus;
  }

  /**
   * Sets patientController only; the inherited controller field is handled by
   * PatientListPresenterBase_MembersInjector.injectController.
   */
  public static void injectPatientController(PatientListSearchPresenter instance,
      PatientController patientController) {
    instance.patientController = patientController;
  }

  /**
   * Stores the consent controller as passed; injectMembers calls this second to last.
   */
  public static void injectProVisitConsentController(PatientListSearchPresenter instance,
      TytoProVisitConsentController proVisitConsentController) {
    instance.proVisitConsentController = proVisitConsentController;
  }

  /**
   * Writes the last field injectMembers fills; no later step reads it back.
   */
  public static void injectClinicianDashboardManager(PatientListSearchPresenter instance,
      TytoClinicianDashboardManager clinicianDashboardManager) {
    instance.clinicianDashboardManager = clinicianDashboardManager;
  }
}
