/*
 * Fills an OfflineFromDLPresenter that already exists with eleven dependencies from stored
 * providers. The create factory builds the injector, and each injectMembers call takes one object
 * from every provider. The toolbar manager goes through ApiCheckPresenter_MembersInjector, and the
 * device manager and settings manager go through DeviceStateCheckPresenter_MembersInjector. The
 * remaining eight are assigned by this class's own static setters. No dependency object is kept
 * between calls; only the providers are stored.
 */
package com.torbevik.ui.main;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.feeds.FeedsController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.what_to_do.WhatToDoController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OfflineFromDLPresenter_MembersInjector implements MembersInjector<OfflineFromDLPresenter> {
  /**
   * Providers stay for the life of the injector and are asked afresh on each injection; whether
   * the same object comes back each time depends on how its binding is scoped.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<WhatToDoController> controllerProvider;

  private final Provider<DevicePairingController> pairingControllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<FeedsController> feedsControllerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Private, so create is the only way in; the constructor stores the providers without calling
   * them and without null checks.
   */
  private OfflineFromDLPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<WhatToDoController> controllerProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.controllerProvider = controllerProvider;
    this.pairingControllerProvider = pairingControllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.feedsControllerProvider = feedsControllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(OfflineFromDLPresenter instance) {
    // Three values are set through other injectors' helpers, in this order: the toolbar manager
    // through one, then the device manager and settings manager through
    // DeviceStateCheckPresenter_MembersInjector; this class has no setter for any of the three.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // The eight values that follow are set by this class's own setters; each get runs once, and an
    // exception from one provider stops the sequence, leaving the later fields unchanged.
    injectDispatcher(instance, dispatcherProvider.get());
    injectController(instance, controllerProvider.get());
    injectPairingController(instance, pairingControllerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectFeedsController(instance, feedsControllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  /**
   * All eleven parameter types differ, including SettingsManager and SettingsController, so
   * providers passed in the wrong order cause a compile error rather than a silent swap.
   */
  public static MembersInjector<OfflineFromDLPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<WhatToDoController> controllerProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new OfflineFromDLPresenter_MembersInjector(toolbarManagerProvider, deviceManagerProvider, settingsManagerProvider, dispatcherProvider, controllerProvider, pairingControllerProvider, settingsControllerProvider, feedsControllerProvider, analyticsReporterProvider, dataStoreProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Each setter here assigns a presenter field directly and checks nothing, so these fields must
   * stay accessible within com.torbevik.ui.main.
   */
  public static void injectDispatcher(OfflineFromDLPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * The field named controller holds a WhatToDoController, a different type from the controller
   * field that MainPresenter's injector fills.
   */
  public static void injectController(OfflineFromDLPresenter instance,
      WhatToDoController controller) {
    instance.controller = controller;
  }

  /**
   * Holds the DevicePairingController; the DeviceManager is set through
   * DeviceStateCheckPresenter_MembersInjector, not here.
   */
  public static void injectPairingController(OfflineFromDLPresenter instance,
      DevicePairingController pairingController) {
    instance.pairingController = pairingController;
  }

  public static void injectSettingsController(OfflineFromDLPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectFeedsController(OfflineFromDLPresenter instance,
      FeedsController feedsController) {
    instance.feedsController = feedsController;
  }

  /**
   * The AnalyticsEventsManager is stored under the name analyticsReporter, as in the other
   * presenters of this package.
   */
  public static void injectAnalyticsReporter(OfflineFromDLPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectDataStore(OfflineFromDLPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * This is the last field filled by injectMembers, so if any earlier provider throws, it stays
   * unset.
   */
  public static void injectDispatchUtilHandler(OfflineFromDLPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
