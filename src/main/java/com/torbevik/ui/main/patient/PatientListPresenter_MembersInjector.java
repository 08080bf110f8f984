/*
 * Fills every dependency field of PatientListPresenter from fourteen Dagger providers. Each
 * injectMembers call first sets the eleven dependencies shared with PatientListPresenterBase,
 * using the static setters of the ApiCheckPresenter, DeviceStateCheckPresenter and
 * PatientListPresenterBase injectors in the same order the base injector uses. It then sets the
 * three fields PatientListPresenter declares through the setters here. The inherited providers are
 * stored in this class too, so no base injector instance is needed.
 */
package com.torbevik.ui.main.patient;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PatientListPresenter_MembersInjector implements MembersInjector<PatientListPresenter> {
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
   * Provider for the one dependency this presenter has that
   * PatientListSearchPresenter_MembersInjector does not inject.
   */
  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * A second PatientController provider beside controllerProvider. Each gets its own get call, so
   * the base field controller and the field patientController hold whatever each provider returns,
   * whether or not that is the same object.
   */
  private final Provider<PatientController> patientControllerProvider;

  /**
   * Private, so instances come only from create; the fourteen providers are stored unchecked, in
   * the order of the fields above.
   */
  private PatientListPresenter_MembersInjector(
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
      Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientControllerProvider) {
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
    this.stateHolderProvider = stateHolderProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.patientControllerProvider = patientControllerProvider;
  }

  @Override
  public void injectMembers(PatientListPresenter instance) {
    // Inherited values come first, in the base injector's order; a throwing get leaves earlier
    // fields set and the later ones untouched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // This line fills the base field controller from controllerProvider, while patientController
    // is filled later from its own provider.
    PatientListPresenterBase_MembersInjector.injectController(instance, controllerProvider.get());
    PatientListPresenterBase_MembersInjector.injectSettingsController(instance, settingsControllerProvider.get());
    PatientListPresenterBase_MembersInjector.injectPairingController(instance, pairingControllerProvider.get());
    PatientListPresenterBase_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    PatientListPresenterBase_MembersInjector.injectMainController(instance, mainControllerProvider.get());
    PatientListPresenterBase_MembersInjector.injectStorageHelper(instance, storageHelperProvider.get());
    PatientListPresenterBase_MembersInjector.injectRegistrationFlowManager(instance, registrationFlowManagerProvider.get());
    PatientListPresenterBase_MembersInjector.injectDialogRegistry(instance, dialogRegistryProvider.get());
    // The three fields of PatientListPresenter itself are set only after every inherited field has
    // been assigned.
    injectStateHolder(instance, stateHolderProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectPatientController(instance, patientControllerProvider.get());
  }

  /**
   * controllerProvider (fourth) and patientControllerProvider (fourteenth) share the type
   * Provider<PatientController>. Swapping them still compiles, so callers must keep the order.
   */
  public static MembersInjector<PatientListPresenter> create(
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
      Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientControllerProvider) {
    return new PatientListPresenter_MembersInjector(toolbarManagerProvider, deviceManagerProvider, settingsManagerProvider, controllerProvider, settingsControllerProvider, pairingControllerProvider, dispatcherProvider, mainControllerProvider, storageHelperProvider, registrationFlowManagerProvider, dialogRegistryProvider, stateHolderProvider, analyticsReporterProvider, patientControllerProvider);
  }

  /**
   * Stores the value as passed, null included, and replaces any earlier stateHolder.
   */
  public static void injectStateHolder(PatientListPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Writes PatientListPresenter's own analyticsReporter field, which is separate from the field of
   * the same name on PatientListSearchPresenter.
   */
  public static void injectAnalyticsReporter(PatientListPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * Writes patientController only; the inherited field controller is set by the base injector's
   * injectController.
   */
  public static void injectPatientController(PatientListPresenter instance,
      PatientController patientController) {
    instance.patientController = patientController;
  }
}
