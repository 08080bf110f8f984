/*
 * Sets the eight dependency fields of an already constructed RegistrationFlowManager from Dagger
 * providers. create stores the providers without calling them. Each later injectMembers call asks
 * every provider for a value with get() and passes it to the matching static inject method, which
 * writes it straight into the target's field. Those static methods can also be called on their own
 * to set one field, and because they assign directly, the target fields must be visible from this
 * package.
 */
package com.torbevik.ui.registration;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps one provider per field it fills; the providers are fixed at construction and reused by
 * every injectMembers call on this injector.
 */
public final class RegistrationFlowManager_MembersInjector implements MembersInjector<RegistrationFlowManager> {
  private final Provider<MainController> controllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private, so create is the only way to obtain an instance; it only stores the providers and
   * calls none of them, so a dependency that cannot be built first shows up at injectMembers.
   */
  private RegistrationFlowManager_MembersInjector(Provider<MainController> controllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PatientController> patientsControllerProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.controllerProvider = controllerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(RegistrationFlowManager instance) {
    // Values are fetched and assigned one at a time in this order. If a provider's get() throws,
    // the fields assigned above keep their new values and those below keep whatever they held
    // before. A null instance fails on the first assignment, after the controller provider has
    // already been called.
    injectController(instance, controllerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectPublicManager(instance, publicManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Returns the injector typed as Dagger's MembersInjector interface and passes the providers
   * through unchanged; nothing is checked here, so a null provider only fails when injectMembers
   * calls get() on it.
   */
  public static MembersInjector<RegistrationFlowManager> create(
      Provider<MainController> controllerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PatientController> patientsControllerProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new RegistrationFlowManager_MembersInjector(controllerProvider, dispatcherProvider, settingsControllerProvider, patientsControllerProvider, dataStoreProvider, settingsManagerProvider, publicManagerProvider, analyticsReporterProvider);
  }

  /**
   * Stores the given value as is, null included, and replaces any value the field already held;
   * each inject method below behaves the same way for its own field.
   */
  public static void injectController(RegistrationFlowManager instance,
      MainController controller) {
    instance.controller = controller;
  }

  public static void injectDispatcher(RegistrationFlowManager instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsController(RegistrationFlowManager instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectPatientsController(RegistrationFlowManager instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectDataStore(RegistrationFlowManager instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectSettingsManager(RegistrationFlowManager instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectPublicManager(RegistrationFlowManager instance,
      PublicManager publicManager) {
    instance.publicManager = publicManager;
  }

  public static void injectAnalyticsReporter(RegistrationFlowManager instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
