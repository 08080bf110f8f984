/*
 * Fills the injectable fields of an existing MedMResultPresenter for Dagger's MembersInjector
 * contract. create keeps thirteen providers, and each injectMembers call reads every one of them
 * once and writes the values into the presenter. The writes go level by level: toolbarManager
 * through ApiCheckPresenter_MembersInjector, then the step registry and analytics through
 * NavigationStepPresenter_MembersInjector, then eight fields through
 * BaseResultPresenter_MembersInjector, and finally medMManager and userManager through this class.
 * Its two static helpers are also called by MedMSpirometerResultPresenter_MembersInjector, so
 * changing them affects that presenter too.
 */
package com.torbevik.ui.medm;

import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.remote_files.RemoteFilesManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.medm.MedMManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.ocr.OcrHelper;
import com.torbevik.ui.omron.BaseResultPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps only the thirteen final providers, so one instance can serve every MedMResultPresenter it
 * is handed, and each injection takes fresh values from the providers.
 */
public final class MedMResultPresenter_MembersInjector
    implements MembersInjector<MedMResultPresenter> {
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

  private final Provider<MedMManager> medMManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Private, so instances come only from create. The providers are stored without null checks, so
   * a null one fails later, when injectMembers calls get() on it.
   */
  private MedMResultPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<OcrHelper> ocrHelperProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<RemoteFilesManager> remoteFilesManagerProvider,
      Provider<MedMManager> medMManagerProvider, Provider<UserManager> userManagerProvider) {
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
    this.medMManagerProvider = medMManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Each call performs thirteen get() calls in the field order below, so calling it again on the
   * same presenter replaces every field. A throwing provider stops the sequence part way, with
   * earlier fields already assigned and later ones left as they were.
   */
  @Override
  public void injectMembers(MedMResultPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // stepRegistry and analytics are set through NavigationStepPresenter_MembersInjector, while
    // the pairing injector sets fields with the same names through
    // BasePairingPresenter_MembersInjector. Which helper applies depends on the level each
    // presenter's injector goes through.
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // Unlike the pairing injector, this path also supplies an IActionDispatcher and an OcrHelper,
    // both through the BaseResultPresenter level.
    BaseResultPresenter_MembersInjector.injectDialogRegistry(instance, dialogRegistryProvider.get());
    BaseResultPresenter_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    BaseResultPresenter_MembersInjector.injectStorageHelper(instance, storageHelperProvider.get());
    BaseResultPresenter_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    BaseResultPresenter_MembersInjector.injectOcrHelper(instance, ocrHelperProvider.get());
    BaseResultPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseResultPresenter_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseResultPresenter_MembersInjector.injectRemoteFilesManager(instance, remoteFilesManagerProvider.get());
    // Written last, through the static helpers below, since medMManager and userManager are set on
    // MedMResultPresenter directly.
    injectMedMManager(instance, medMManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Factory used by the injection graph. All thirteen provider types are distinct, so arguments in
   * the wrong order are rejected at compile time.
   */
  public static MembersInjector<MedMResultPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<OcrHelper> ocrHelperProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<RemoteFilesManager> remoteFilesManagerProvider,
      Provider<MedMManager> medMManagerProvider, Provider<UserManager> userManagerProvider) {
    return new MedMResultPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider, dispatcherProvider, storageHelperProvider, locationManagerProvider, ocrHelperProvider, settingsManagerProvider, dataStoreProvider, remoteFilesManagerProvider, medMManagerProvider, userManagerProvider);
  }

  /**
   * Static and public because MedMSpirometerResultPresenter_MembersInjector passes its own
   * instance here. That call compiles only because a MedMSpirometerResultPresenter is a
   * MedMResultPresenter. The field is assigned directly, with no null check.
   */
  public static void injectMedMManager(MedMResultPresenter instance, MedMManager medMManager) {
    instance.medMManager = medMManager;
  }

  /**
   * Also reused by the spirometer injector. It is a plain assignment, so userManager must stay
   * non-private and visible in this package.
   */
  public static void injectUserManager(MedMResultPresenter instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
