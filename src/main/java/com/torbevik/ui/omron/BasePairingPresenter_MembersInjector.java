/*
 * Supplies a BasePairingPresenter with ten dependencies, ranging from a Bluetooth adapter wrapper
 * and location manager to storage, settings and remote files. create records one provider per
 * dependency. injectMembers resolves them in a fixed order and passes each value to a static
 * setter that assigns the presenter's field. Only the toolbar manager is routed through
 * ApiCheckPresenter_MembersInjector; the other nine, step registry and analytics reporter
 * included, use this class's own setters. The View type parameter only carries the presenter's
 * generic type through, so one injector class serves every view type.
 */
package com.torbevik.ui.omron;

import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.remote_files.RemoteFilesManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BasePairingPresenter_MembersInjector<View extends BasePairingPresenter .View> implements MembersInjector<BasePairingPresenter<View>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<IBluetoothAdapterWrapper> bluetoothAdapterWrapperProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IAndroidLocationManager> locationManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<RemoteFilesManager> remoteFilesManagerProvider;

  /**
   * Providers are kept, not values. Nothing is resolved at construction, so building the injector
   * cannot fail on a missing dependency, and each injectMembers call asks every provider again.
   */
  private BasePairingPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IBluetoothAdapterWrapper> bluetoothAdapterWrapperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<RemoteFilesManager> remoteFilesManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.bluetoothAdapterWrapperProvider = bluetoothAdapterWrapperProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.remoteFilesManagerProvider = remoteFilesManagerProvider;
  }

  @Override
  public void injectMembers(BasePairingPresenter<View> instance) {
    // The toolbar manager is set first, then this class's fields in declaration order, with each
    // get() running just before its assignment. For example, if the location manager provider
    // throws, the six fields before it are set and the data store, settings manager and remote
    // files manager stay unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectBluetoothAdapterWrapper(instance, bluetoothAdapterWrapperProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    // The step registry goes through this class's own setter, not through
    // NavigationStepPresenter_MembersInjector as in the result presenter's injector below.
    injectStepRegistry(instance, stepRegistryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectRemoteFilesManager(instance, remoteFilesManagerProvider.get());
  }

  /**
   * Static and generic, so the caller fixes View at the call site and gets an injector typed to
   * BasePairingPresenter<View>. The private constructor makes this the only entry point.
   */
  public static <View extends BasePairingPresenter .View> MembersInjector<BasePairingPresenter<View>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IBluetoothAdapterWrapper> bluetoothAdapterWrapperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<RemoteFilesManager> remoteFilesManagerProvider) {
    return new BasePairingPresenter_MembersInjector<View>(toolbarManagerProvider, bluetoothAdapterWrapperProvider, dialogRegistryProvider, stepRegistryProvider, storageHelperProvider, analyticsReporterProvider, locationManagerProvider, dataStoreProvider, settingsManagerProvider, remoteFilesManagerProvider);
  }

  /**
   * Each setter is public and static so injectors for other presenters can reuse it, as this file
   * reuses ApiCheckPresenter_MembersInjector. It writes the field directly, so the field must stay
   * reachable from this package. The value is stored as given, with no null check.
   */
  public static <View extends BasePairingPresenter .View> void injectBluetoothAdapterWrapper(
      BasePairingPresenter<View> instance, IBluetoothAdapterWrapper bluetoothAdapterWrapper) {
    instance.bluetoothAdapterWrapper = bluetoothAdapterWrapper;
  }

  public static <View extends BasePairingPresenter .View> void injectDialogRegistry(
      BasePairingPresenter<View> instance, DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static <View extends BasePairingPresenter .View> void injectStepRegistry(
      BasePairingPresenter<View> instance, StepRegistry stepRegistry) {
    instance.stepRegistry = stepRegistry;
  }

  public static <View extends BasePairingPresenter .View> void injectStorageHelper(
      BasePairingPresenter<View> instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static <View extends BasePairingPresenter .View> void injectAnalyticsReporter(
      BasePairingPresenter<View> instance, AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static <View extends BasePairingPresenter .View> void injectLocationManager(
      BasePairingPresenter<View> instance, IAndroidLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static <View extends BasePairingPresenter .View> void injectDataStore(
      BasePairingPresenter<View> instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static <View extends BasePairingPresenter .View> void injectSettingsManager(
      BasePairingPresenter<View> instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Set last, so this field is assigned only after every other provider has returned without
   * throwing.
   */
  public static <View extends BasePairingPresenter .View> void injectRemoteFilesManager(
      BasePairingPresenter<View> instance, RemoteFilesManager remoteFilesManager) {
    instance.remoteFilesManager = remoteFilesManager;
  }
}
