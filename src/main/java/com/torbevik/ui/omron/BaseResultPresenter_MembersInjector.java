/*
 * Fills a BaseResultPresenter with eleven dependencies, among them an action dispatcher, an OCR
 * helper, a dialog registry and location, storage, settings and remote file services. create keeps
 * one provider per dependency. injectMembers resolves each one and hands it to a static setter
 * that assigns the field. The first three values (toolbar manager, step registry and analytics
 * reporter) are routed through the ApiCheckPresenter and NavigationStepPresenter injectors, and
 * the remaining eight use this class's setters. The View parameter appears only in the signatures.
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
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.ocr.OcrHelper;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseResultPresenter_MembersInjector<View extends BaseResultPresenter.View> implements MembersInjector<BaseResultPresenter<View>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<IAndroidLocationManager> locationManagerProvider;

  private final Provider<OcrHelper> ocrHelperProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<RemoteFilesManager> remoteFilesManagerProvider;

  /**
   * Only stores the eleven providers and calls none of them, so resolving a dependency, and any
   * failure in doing so, happens inside injectMembers, once per call.
   */
  private BaseResultPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<OcrHelper> ocrHelperProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<RemoteFilesManager> remoteFilesManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.ocrHelperProvider = ocrHelperProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.remoteFilesManagerProvider = remoteFilesManagerProvider;
  }

  @Override
  public void injectMembers(BaseResultPresenter<View> instance) {
    // Members handled by the other two injectors are set before this class's own, and each get()
    // runs just before its assignment. For example, if the OCR helper provider throws, the first
    // seven fields (toolbar manager through location manager) are set, and the settings manager,
    // data store and remote files manager stay unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectOcrHelper(instance, ocrHelperProvider.get());
    // Unlike the pairing presenter's injector, the settings manager comes before the data store
    // here. The order only changes which fields are left unset when a provider throws.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectRemoteFilesManager(instance, remoteFilesManagerProvider.get());
  }

  /**
   * The private constructor makes this the only way to get an injector. View is fixed by the
   * caller and only types the result as MembersInjector<BaseResultPresenter<View>>.
   */
  public static <View extends BaseResultPresenter.View> MembersInjector<BaseResultPresenter<View>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<OcrHelper> ocrHelperProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<RemoteFilesManager> remoteFilesManagerProvider) {
    return new BaseResultPresenter_MembersInjector<View>(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider, dispatcherProvider, storageHelperProvider, locationManagerProvider, ocrHelperProvider, settingsManagerProvider, dataStoreProvider, remoteFilesManagerProvider);
  }

  /**
   * Setters are public and static so other injectors can call them without an injector instance,
   * as this class does with the ApiCheckPresenter and NavigationStepPresenter setters. Each writes
   * the field directly, so the field must stay reachable from this package, and the value is
   * stored as given, null included.
   */
  public static <View extends BaseResultPresenter.View> void injectDialogRegistry(
      BaseResultPresenter<View> instance, DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static <View extends BaseResultPresenter.View> void injectDispatcher(
      BaseResultPresenter<View> instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static <View extends BaseResultPresenter.View> void injectStorageHelper(
      BaseResultPresenter<View> instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static <View extends BaseResultPresenter.View> void injectLocationManager(
      BaseResultPresenter<View> instance, IAndroidLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  /**
   * Takes the same OcrHelper type the OCR bottom sheet receives. Each injectMembers call asks its
   * provider anew, so whether both get one shared instance depends on the binding's scope.
   */
  public static <View extends BaseResultPresenter.View> void injectOcrHelper(
      BaseResultPresenter<View> instance, OcrHelper ocrHelper) {
    instance.ocrHelper = ocrHelper;
  }

  public static <View extends BaseResultPresenter.View> void injectSettingsManager(
      BaseResultPresenter<View> instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static <View extends BaseResultPresenter.View> void injectDataStore(
      BaseResultPresenter<View> instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static <View extends BaseResultPresenter.View> void injectRemoteFilesManager(
      BaseResultPresenter<View> instance, RemoteFilesManager remoteFilesManager) {
    instance.remoteFilesManager = remoteFilesManager;
  }
}
