/*
 * Fills fifteen dependency fields of an existing WaitingRoomPresenter. create keeps the providers
 * unresolved, and each injectMembers call queries every provider once and assigns the results in a
 * fixed sequence. The toolbar manager goes first, through ApiCheckPresenter's injector, then the
 * device and settings managers through DeviceStateCheckPresenter's injector, then the twelve
 * fields set by this file's own static setters. Those setters assign directly to the presenter's
 * fields, so the fields must be visible within this package, and any setter can also be used alone
 * to set or replace one dependency.
 */
package com.torbevik.ui.online_exam;

import com.torbevik.domain.add_guest.TytoCallParticipantManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.waiting_room.WaitingRoomController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WaitingRoomPresenter_MembersInjector implements MembersInjector<WaitingRoomPresenter> {
  /**
   * Providers are stored rather than their values, so each presenter filled gets fresh lookups;
   * whether a lookup returns a shared or a new object is decided by the provider.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  /**
   * This provider and settingsManagerProvider feed fields that DeviceStateCheckPresenter's
   * injector sets, not setters in this file.
   */
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<WaitingRoomController> controllerProvider;

  private final Provider<DevicePairingController> pairingControllerProvider;

  /**
   * SettingsController here and SettingsManager above are distinct types that feed different
   * fields; their differing generic types keep the two from being swapped.
   */
  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<TytoCallParticipantManager> callParticipantManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private; instances come from create, which forwards all fifteen providers positionally in this
   * parameter order.
   */
  private WaitingRoomPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<WaitingRoomController> controllerProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<FlowManager> flowManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<DataStore> dataStoreProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.controllerProvider = controllerProvider;
    this.pairingControllerProvider = pairingControllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.callParticipantManagerProvider = callParticipantManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Runs on a presenter that has already been constructed, so this injector sets none of these
   * fields during the presenter's constructor; calling it again on the same instance queries every
   * provider again and overwrites each field.
   */
  @Override
  public void injectMembers(WaitingRoomPresenter instance) {
    // Inherited members come first: one setter from ApiCheckPresenter's injector, then two from
    // DeviceStateCheckPresenter's, before any of this presenter's own fields.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // From here on each line pairs one provider with the setter of the matching name, in
    // constructor-parameter order, so a new dependency needs a field, constructor and create
    // parameters, a line here and a setter.
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectController(instance, controllerProvider.get());
    injectPairingController(instance, pairingControllerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectCallParticipantManager(instance, callParticipantManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Only wraps the providers and queries none of them, so resolution is deferred to each
   * injectMembers call.
   */
  public static MembersInjector<WaitingRoomPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<WaitingRoomController> controllerProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<FlowManager> flowManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<DataStore> dataStoreProvider) {
    return new WaitingRoomPresenter_MembersInjector(toolbarManagerProvider, deviceManagerProvider, settingsManagerProvider, dispatcherProvider, dialogRegistryProvider, controllerProvider, pairingControllerProvider, settingsControllerProvider, analyticsReporterProvider, storageHelperProvider, activityMonitorProvider, callParticipantManagerProvider, flowManagerProvider, stateHolderProvider, dataStoreProvider);
  }

  /**
   * Writes the field directly with no null check; a second call replaces the earlier dispatcher.
   */
  public static void injectDispatcher(WaitingRoomPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDialogRegistry(WaitingRoomPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * The field named controller holds the WaitingRoomController, separate from the pairing and
   * settings controllers set by the setters below.
   */
  public static void injectController(WaitingRoomPresenter instance,
      WaitingRoomController controller) {
    instance.controller = controller;
  }

  public static void injectPairingController(WaitingRoomPresenter instance,
      DevicePairingController pairingController) {
    instance.pairingController = pairingController;
  }

  public static void injectSettingsController(WaitingRoomPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectAnalyticsReporter(WaitingRoomPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectStorageHelper(WaitingRoomPresenter instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectActivityMonitor(WaitingRoomPresenter instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectCallParticipantManager(WaitingRoomPresenter instance,
      TytoCallParticipantManager callParticipantManager) {
    instance.callParticipantManager = callParticipantManager;
  }

  public static void injectFlowManager(WaitingRoomPresenter instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectStateHolder(WaitingRoomPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Last assignment in injectMembers, so once this runs all fifteen fields hold whatever their
   * providers returned.
   */
  public static void injectDataStore(WaitingRoomPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
