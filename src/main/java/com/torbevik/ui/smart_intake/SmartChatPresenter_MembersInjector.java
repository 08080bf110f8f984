/*
 * Fills the fields of an already created SmartChatPresenter as a Dagger members injector. create
 * hands ten providers to the private constructor. injectMembers then pulls one value from each and
 * writes it through static setters. Setters from the ApiCheckPresenter, NavigationStepPresenter
 * and DeviceStateNavigationStepPresenter injectors run first, then the three defined in this
 * class. Each static setter can also be used on its own to replace one field.
 */
package com.torbevik.ui.smart_intake;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateNavigationStepPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SmartChatPresenter_MembersInjector implements MembersInjector<SmartChatPresenter> {
  /**
   * One provider per injected field, kept for the injector's lifetime. A null provider is only
   * noticed when injectMembers calls get on it.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DevicePairingController> pairingControllerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private, so create is the only way to build one. It stores the providers unchanged, in
   * parameter order.
   */
  private SmartChatPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<DeviceManager> deviceManagerProvider, Provider<SettingsManager> settingsManagerProvider, Provider<IActionDispatcher> dispatcherProvider, Provider<DevicePairingController> pairingControllerProvider, Provider<DispatchUtilHandler> dispatchUtilHandlerProvider, Provider<DialogStepRegistry> dialogStepRegistryProvider, Provider<DataStore> dataStoreProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.pairingControllerProvider = pairingControllerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Runs get on all ten providers on every call, so the same presenter injected twice may receive
   * new objects depending on each provider's scope. Null values are written through without
   * checks.
   */
  @Override
  public void injectMembers(SmartChatPresenter instance) {
    // The toolbar manager, step registry and analytics reporter are set first through the shared
    // injectors.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The four dependencies for device state, settings, dispatching and pairing go through the
    // DeviceStateNavigationStepPresenter injector's setters. Its dispatcher setter is a different
    // method from the one the consent presenter uses.
    DeviceStateNavigationStepPresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    DeviceStateNavigationStepPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    DeviceStateNavigationStepPresenter_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DeviceStateNavigationStepPresenter_MembersInjector.injectPairingController(instance, pairingControllerProvider.get());
    // Only these three fields belong to this injector; they are written last.
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * The arguments must line up with the constructor. Because each Provider has a distinct type
   * parameter, a misordered call fails to compile.
   */
  public static MembersInjector<SmartChatPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider, Provider<DataStore> dataStoreProvider) {
    return new SmartChatPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, deviceManagerProvider, settingsManagerProvider, dispatcherProvider, pairingControllerProvider, dispatchUtilHandlerProvider, dialogStepRegistryProvider, dataStoreProvider);
  }

  /**
   * Assigns the field directly, which requires dispatchUtilHandler on the presenter to be visible
   * within this package.
   */
  public static void injectDispatchUtilHandler(SmartChatPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Direct write of dialogStepRegistry, with no null check.
   */
  public static void injectDialogStepRegistry(SmartChatPresenter instance,
      DialogStepRegistry dialogStepRegistry) {
    instance.dialogStepRegistry = dialogStepRegistry;
  }

  /**
   * Sets dataStore, the final field injectMembers fills.
   */
  public static void injectDataStore(SmartChatPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
