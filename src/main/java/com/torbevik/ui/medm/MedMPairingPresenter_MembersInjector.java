/*
 * Fills the injectable fields of a MedMPairingPresenter that already exists, following Dagger's
 * MembersInjector contract. create stores twelve providers, one for each dependency. Each
 * injectMembers call takes one value from every provider and writes it into the presenter. Fields
 * that belong to parent levels are written first, through the static helpers of
 * ApiCheckPresenter_MembersInjector and BasePairingPresenter_MembersInjector, and the two MedM
 * fields are written last through this class's own helpers. No provider is read during
 * construction, so a failing provider only fails once injectMembers runs.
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
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.medm.MedMManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.omron.BasePairingPresenter_MembersInjector;
import com.torbevik.ui.omron.IBluetoothAdapterWrapper;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds only the twelve final providers and no other state, so one instance can inject any number
 * of presenters, and each call reads fresh values from the providers.
 */
public final class MedMPairingPresenter_MembersInjector
    implements MembersInjector<MedMPairingPresenter> {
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

  private final Provider<MedMManager> medMManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Private, so create is the only way to build one. Each argument is kept as given with no null
   * check, so a null provider surfaces as a NullPointerException inside injectMembers rather than
   * here.
   */
  private MedMPairingPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IBluetoothAdapterWrapper> bluetoothAdapterWrapperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<RemoteFilesManager> remoteFilesManagerProvider,
      Provider<MedMManager> medMManagerProvider, Provider<UserManager> userManagerProvider) {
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
    this.medMManagerProvider = medMManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Calls get() on each provider exactly once per call. Injecting the same presenter twice asks
   * every provider again and overwrites the earlier values. If any get() throws, the fields set
   * before it stay set and the later ones stay untouched, which leaves the presenter partly
   * injected.
   */
  @Override
  public void injectMembers(MedMPairingPresenter instance) {
    // toolbarManager sits at the ApiCheckPresenter level and is written first. The ten
    // BasePairingPresenter fields follow, then medMManager and userManager.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    BasePairingPresenter_MembersInjector.injectBluetoothAdapterWrapper(instance, bluetoothAdapterWrapperProvider.get());
    BasePairingPresenter_MembersInjector.injectDialogRegistry(instance, dialogRegistryProvider.get());
    BasePairingPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    BasePairingPresenter_MembersInjector.injectStorageHelper(instance, storageHelperProvider.get());
    BasePairingPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    BasePairingPresenter_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    BasePairingPresenter_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BasePairingPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BasePairingPresenter_MembersInjector.injectRemoteFilesManager(instance, remoteFilesManagerProvider.get());
    // These two use this class's own helpers because, unlike the fields above, they are assigned
    // directly on MedMPairingPresenter rather than through a parent level's injector.
    injectMedMManager(instance, medMManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Entry point for the injection graph. All twelve provider types differ, so passing them in the
   * wrong order fails to compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<MedMPairingPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IBluetoothAdapterWrapper> bluetoothAdapterWrapperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<RemoteFilesManager> remoteFilesManagerProvider,
      Provider<MedMManager> medMManagerProvider, Provider<UserManager> userManagerProvider) {
    return new MedMPairingPresenter_MembersInjector(toolbarManagerProvider,
        bluetoothAdapterWrapperProvider, dialogRegistryProvider, stepRegistryProvider,
        storageHelperProvider, analyticsReporterProvider, locationManagerProvider, dataStoreProvider, settingsManagerProvider, remoteFilesManagerProvider, medMManagerProvider, userManagerProvider);
  }

  /**
   * Public and static so a field can be set without an injector instance. The value is assigned
   * directly with no null check, which requires medMManager to be non-private and reachable from
   * this package.
   */
  public static void injectMedMManager(MedMPairingPresenter instance, MedMManager medMManager) {
    instance.medMManager = medMManager;
  }

  /**
   * Same direct assignment as injectMedMManager, with the same visibility requirement on
   * userManager.
   */
  public static void injectUserManager(MedMPairingPresenter instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
