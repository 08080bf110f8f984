/*
 * Fills the injectable fields of an existing MedMSpirometerResultPresenter for Dagger's
 * MembersInjector contract. create keeps fourteen providers, which are the thirteen used for
 * MedMResultPresenter plus one for PatientManager. Each injectMembers call reads all fourteen once
 * and writes them in order: toolbarManager through ApiCheckPresenter_MembersInjector, two fields
 * through NavigationStepPresenter_MembersInjector, eight through
 * BaseResultPresenter_MembersInjector, medMManager and userManager through
 * MedMResultPresenter_MembersInjector, and patientManager through this class. Because the MedM
 * fields go through the parent injector's static helpers, any change to how MedMResultPresenter
 * stores them carries over here.
 */
package com.torbevik.ui.medm;

import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientManager;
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
 * Holds only the fourteen final providers and no other state, so the same instance can inject many
 * presenters, each time reading the providers again.
 */
public final class MedMSpirometerResultPresenter_MembersInjector
    implements MembersInjector<MedMSpirometerResultPresenter> {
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

  private final Provider<PatientManager> patientManagerProvider;

  /**
   * Private, leaving create as the only constructor path. Providers are stored unchecked, so a
   * null one shows up as a NullPointerException once injectMembers runs.
   */
  private MedMSpirometerResultPresenter_MembersInjector(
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
      Provider<MedMManager> medMManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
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
    this.patientManagerProvider = patientManagerProvider;
  }

  /**
   * Fourteen get() calls per invocation, in a fixed order. A second call on the same presenter
   * requests every dependency again and overwrites all fourteen fields. If one get() throws, the
   * fields before it are already written and the ones after it are not, so the presenter is left
   * partly injected.
   */
  @Override
  public void injectMembers(MedMSpirometerResultPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    BaseResultPresenter_MembersInjector.injectDialogRegistry(instance, dialogRegistryProvider.get());
    BaseResultPresenter_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    BaseResultPresenter_MembersInjector.injectStorageHelper(instance, storageHelperProvider.get());
    BaseResultPresenter_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    BaseResultPresenter_MembersInjector.injectOcrHelper(instance, ocrHelperProvider.get());
    BaseResultPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseResultPresenter_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseResultPresenter_MembersInjector.injectRemoteFilesManager(instance, remoteFilesManagerProvider.get());
    // These two reuse MedMResultPresenter_MembersInjector's helpers rather than duplicating them,
    // which works because this presenter is assignable to MedMResultPresenter, the helpers'
    // parameter type.
    MedMResultPresenter_MembersInjector.injectMedMManager(instance, medMManagerProvider.get());
    MedMResultPresenter_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    // patientManager is the only field this injector sets itself, and it is written after every
    // inherited field.
    injectPatientManager(instance, patientManagerProvider.get());
  }

  /**
   * Entry point for the injection graph. The fourteen provider types are all different, so any
   * misordered argument is a compile error rather than a miswired dependency.
   */
  public static MembersInjector<MedMSpirometerResultPresenter> create(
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
      Provider<MedMManager> medMManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
    return new MedMSpirometerResultPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider, dispatcherProvider, storageHelperProvider, locationManagerProvider, ocrHelperProvider, settingsManagerProvider, dataStoreProvider, remoteFilesManagerProvider, medMManagerProvider, userManagerProvider, patientManagerProvider);
  }

  /**
   * Public and static so the field can be set without an injector instance. It is a direct,
   * unchecked assignment, so patientManager must be non-private and visible from this package.
   */
  public static void injectPatientManager(MedMSpirometerResultPresenter instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }
}
