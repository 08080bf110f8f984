/*
 * Populates the eighteen dependency fields of a LoginPresenter from providers captured by create.
 * injectMembers resolves each provider in a fixed order and writes the result. The toolbar manager
 * goes first through ApiCheckPresenter_MembersInjector, then nine fields through
 * BaseLoginPresenter_MembersInjector's static helpers, and finally eight fields through the static
 * inject methods declared here. So this class owns setters only for those last eight; the other
 * ten come from helpers shared with other injectors. Nothing is resolved at construction, so a
 * failing provider surfaces only when a presenter is injected.
 */
package com.torbevik.ui.login;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorController;
import com.torbevik.utils.open_id_connect.OpenIdConnectManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  /**
   * Supplies a LoginController, which BaseLoginPresenter_MembersInjector.injectController writes
   * into the field it handles.
   */
  private final Provider<LoginController> controllerProvider;

  /**
   * The platform delegate and push handler providers also feed BaseLoginPresenter_MembersInjector
   * helpers, not setters in this class.
   */
  private final Provider<PlatformDelegate> platformDelegateProvider;

  private final Provider<PushNotificationHandler> pushHandlerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Here the analytics reporter is set by this class's own injectAnalyticsReporter. The
   * bottom-sheet presenter injectors in this package set theirs through
   * NavigationStepPresenter_MembersInjector instead.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<OpenIdConnectManager> openIdConnectManagerProvider;

  private final Provider<DeviceConnectionIndicatorController> deviceConnectionIndicatorControllerProvider;

  /**
   * Eighteen providers of distinct types, stored as given. create is the only caller, so the
   * argument order there must line up with this list, and the differing type parameters make the
   * compiler reject a mismatch.
   */
  private LoginPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<StateHolder> stateHolderProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<LoginController> controllerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<PushNotificationHandler> pushHandlerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<MainController> mainControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<OpenIdConnectManager> openIdConnectManagerProvider,
      Provider<DeviceConnectionIndicatorController> deviceConnectionIndicatorControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.brandingDataStoreProvider = brandingDataStoreProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.controllerProvider = controllerProvider;
    this.platformDelegateProvider = platformDelegateProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.mainControllerProvider = mainControllerProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.openIdConnectManagerProvider = openIdConnectManagerProvider;
    this.deviceConnectionIndicatorControllerProvider = deviceConnectionIndicatorControllerProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // The order of writes is: the toolbar manager, then the nine fields handled by
    // BaseLoginPresenter_MembersInjector, then this class's eight. Each get runs just before its
    // write, so if one throws, earlier fields stay set and later ones are not touched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    BaseLoginPresenter_MembersInjector.injectStorageHelper(instance, storageHelperProvider.get());
    BaseLoginPresenter_MembersInjector.injectStateHolder(instance, stateHolderProvider.get());
    BaseLoginPresenter_MembersInjector.injectBrandingDataStore(instance, brandingDataStoreProvider.get());
    BaseLoginPresenter_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseLoginPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseLoginPresenter_MembersInjector.injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    BaseLoginPresenter_MembersInjector.injectController(instance, controllerProvider.get());
    BaseLoginPresenter_MembersInjector.injectPlatformDelegate(instance, platformDelegateProvider.get());
    BaseLoginPresenter_MembersInjector.injectPushHandler(instance, pushHandlerProvider.get());
    // From here on, fields are set by this class's own public static methods, which outside code
    // can also call to set one field on its own.
    injectDispatcher(instance, dispatcherProvider.get());
    injectMainController(instance, mainControllerProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectOpenIdConnectManager(instance, openIdConnectManagerProvider.get());
    injectDeviceConnectionIndicatorController(instance, deviceConnectionIndicatorControllerProvider.get());
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<StateHolder> stateHolderProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<LoginController> controllerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<PushNotificationHandler> pushHandlerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<MainController> mainControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<OpenIdConnectManager> openIdConnectManagerProvider,
      Provider<DeviceConnectionIndicatorController> deviceConnectionIndicatorControllerProvider) {
    // Builds the injector without calling any provider. The returned MembersInjector can be reused
    // for many presenters, each getting its own round of get calls.
    return new LoginPresenter_MembersInjector(toolbarManagerProvider, storageHelperProvider, stateHolderProvider, brandingDataStoreProvider, dataStoreProvider, settingsManagerProvider, dialogStepRegistryProvider, controllerProvider, platformDelegateProvider, pushHandlerProvider, dispatcherProvider, mainControllerProvider, serviceControllerProvider, settingsControllerProvider, analyticsReporterProvider, patientsControllerProvider, openIdConnectManagerProvider, deviceConnectionIndicatorControllerProvider);
  }

  /**
   * Each setter is a bare reference assignment with no null check, and a second call replaces the
   * earlier value.
   */
  public static void injectDispatcher(LoginPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectMainController(LoginPresenter instance,
      MainController mainController) {
    // The main, service and settings controllers are written in that order, after the dispatcher
    // and before the analytics reporter.
    instance.mainController = mainController;
  }

  public static void injectServiceController(LoginPresenter instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }

  public static void injectSettingsController(LoginPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectAnalyticsReporter(LoginPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectPatientsController(LoginPresenter instance,
      PatientController patientsController) {
    // The field is named patientsController and holds a PatientController. Its provider is
    // resolved after the analytics reporter and before the OpenID Connect manager.
    instance.patientsController = patientsController;
  }

  public static void injectOpenIdConnectManager(LoginPresenter instance,
      OpenIdConnectManager openIdConnectManager) {
    instance.openIdConnectManager = openIdConnectManager;
  }

  /**
   * This is the last field injectMembers writes, so it is set only once all seventeen earlier
   * providers have returned without throwing.
   */
  public static void injectDeviceConnectionIndicatorController(LoginPresenter instance,
      DeviceConnectionIndicatorController deviceConnectionIndicatorController) {
    instance.deviceConnectionIndicatorController = deviceConnectionIndicatorController;
  }
}
