package com.torbevik.di;

import com.torbevik.di.module.AppModule_ProvideIBluetoothAdapterWrapperFactory;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.about.AboutPresenter;
import com.torbevik.ui.about.AboutPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.login.BaseLoginPresenter_MembersInjector;
import com.torbevik.ui.login.DeepLinkLoginPresenter;
import com.torbevik.ui.login.DeepLinkLoginPresenter_MembersInjector;
import com.torbevik.ui.main.HelpTutorialPresenter;
import com.torbevik.ui.main.HelpTutorialPresenter_MembersInjector;
import com.torbevik.ui.medm.MedMBloodPressureResultPresenter;
import com.torbevik.ui.medm.MedMPairingPresenter;
import com.torbevik.ui.medm.MedMPairingPresenter_MembersInjector;
import com.torbevik.ui.medm.MedMResultPresenter;
import com.torbevik.ui.medm.MedMResultPresenter_MembersInjector;
import com.torbevik.ui.medm.MedMSpirometerResultPresenter;
import com.torbevik.ui.medm.MedMSpirometerResultPresenter_MembersInjector;
import com.torbevik.ui.medm.MedMWeightResultPresenter;
import com.torbevik.ui.medm.MedmPulseOximeterResultPresenter;
import com.torbevik.ui.omron.BasePairingPresenter_MembersInjector;
import com.torbevik.ui.omron.BaseResultPresenter_MembersInjector;
import com.torbevik.ui.online_exam.WaitingRoomPresenter;
import com.torbevik.ui.online_exam.WaitingRoomPresenter_MembersInjector;
import com.torbevik.ui.settings.LanguageSettingsPresenter;
import com.torbevik.ui.settings.LanguageSettingsPresenter_MembersInjector;
import com.torbevik.ui.settings.PersonalSettingsPresenter;
import com.torbevik.ui.settings.PersonalSettingsPresenter_MembersInjector;

/**
 * Holds the app-wide object graph. The nested activity component takes every binding from the
 * app-level implementation rather than keeping its own.
 */
public final class DaggerAppComponent {
  /**
   * Activity-level component. None of its shown members own a provider. Each field is read from
   * appComponentImpl, so every activity shares whatever scoping those app-level providers have.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Parent component that every inject method below reads from. It is final, so it is set once
     * at construction and never replaced.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Fills the fields of a presenter that already exists; nothing is constructed here. Fields go
     * in class-hierarchy order: ApiCheckPresenter's toolbar manager first, then
     * BaseLoginPresenter's fields, then DeepLinkLoginPresenter's own. Superclass state is
     * therefore in place before subclass fields arrive. The constructor has already run, so none
     * of these fields can be used inside it. The same instance is returned so the caller can use
     * it directly.
     */
    private DeepLinkLoginPresenter injectDeepLinkLoginPresenter(
        DeepLinkLoginPresenter instance) {
      // Every presenter in this component starts with this call, because each one takes its
      // toolbar manager from ApiCheckPresenter.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      BaseLoginPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      BaseLoginPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      BaseLoginPresenter_MembersInjector.injectBrandingDataStore(instance, appComponentImpl.provideBrandingDataStoreProvider.get());
      BaseLoginPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseLoginPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseLoginPresenter_MembersInjector.injectDialogStepRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseLoginPresenter_MembersInjector.injectController(instance, appComponentImpl.provideLoginControllerProvider.get());
      BaseLoginPresenter_MembersInjector.injectPlatformDelegate(instance, appComponentImpl.providePlatformDelegateProvider.get());
      BaseLoginPresenter_MembersInjector.injectPushHandler(instance, appComponentImpl.providePushNotificationHandlerProvider.get());
      // From here on the fields belong to DeepLinkLoginPresenter itself, so they come after all
      // BaseLoginPresenter fields.
      DeepLinkLoginPresenter_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      DeepLinkLoginPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      DeepLinkLoginPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DeepLinkLoginPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      DeepLinkLoginPresenter_MembersInjector.injectInstructionsManager(instance, appComponentImpl.provideTytoExternalInstructionsManagerProvider.get());
      return instance;
    }

    /**
     * AboutPresenter inherits only the toolbar manager from ApiCheckPresenter. Every other field
     * comes from its own injector, and their order among themselves does not matter.
     */
    private AboutPresenter injectAboutPresenter(AboutPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      AboutPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      AboutPresenter_MembersInjector.injectController(instance, appComponentImpl.provideLoginControllerProvider.get());
      AboutPresenter_MembersInjector.injectBrandingDataStore(instance, appComponentImpl.provideBrandingDataStoreProvider.get());
      AboutPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      AboutPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      AboutPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AboutPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AboutPresenter_MembersInjector.injectSignalingServiceWebSocketClient(instance, appComponentImpl.provideISignalingServiceWebSocketClientProvider.get());
      AboutPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      AboutPresenter_MembersInjector.injectLiveChatFactory(instance, appComponentImpl.provideLiveChatFactoryProvider.get());
      AboutPresenter_MembersInjector.injectPlatformInfo(instance, appComponentImpl.providePlatformInfoProvider.get());
      return instance;
    }

    /**
     * Smallest injection here: the toolbar manager from the base class, then a patient controller
     * and a router dispatcher.
     */
    private HelpTutorialPresenter injectHelpTutorialPresenter(HelpTutorialPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      HelpTutorialPresenter_MembersInjector.injectController(instance, appComponentImpl.providePatientControllerProvider.get());
      HelpTutorialPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Follows the same pattern as the help tutorial presenter, adding the settings manager.
     */
    private PersonalSettingsPresenter injectPersonalSettingsPresenter(
        PersonalSettingsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      PersonalSettingsPresenter_MembersInjector.injectController(instance, appComponentImpl.providePatientControllerProvider.get());
      PersonalSettingsPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      PersonalSettingsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Pairing presenter, filled in the order ApiCheckPresenter, then BasePairingPresenter, then
     * MedMPairingPresenter.
     */
    private MedMPairingPresenter injectMedMPairingPresenter(MedMPairingPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      // This is the only dependency not fetched through a provider. The module method is called
      // directly on every injection, so nothing in this component caches the result. Each
      // presenter gets whatever that method returns on that call.
      BasePairingPresenter_MembersInjector.injectBluetoothAdapterWrapper(instance, AppModule_ProvideIBluetoothAdapterWrapperFactory.provideIBluetoothAdapterWrapper(appComponentImpl.appModule));
      BasePairingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BasePairingPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      BasePairingPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      BasePairingPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BasePairingPresenter_MembersInjector.injectLocationManager(instance, appComponentImpl.provideLocationManagerProvider.get());
      BasePairingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BasePairingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BasePairingPresenter_MembersInjector.injectRemoteFilesManager(instance, appComponentImpl.provideRemoteFilesManagerProvider.get());
      // MedM-specific fields come last, after all BasePairingPresenter fields.
      MedMPairingPresenter_MembersInjector.injectMedMManager(instance, appComponentImpl.provideMedMManagerProvider.get());
      MedMPairingPresenter_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Result presenters fill four levels in order: ApiCheckPresenter, NavigationStepPresenter,
     * BaseResultPresenter, then MedMResultPresenter.
     */
    private MedMResultPresenter injectMedMResultPresenter(MedMResultPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      // The step registry and analytics reporter belong to NavigationStepPresenter, so they are
      // set before any BaseResultPresenter field.
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseResultPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      BaseResultPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      BaseResultPresenter_MembersInjector.injectLocationManager(instance, appComponentImpl.provideLocationManagerProvider.get());
      // The OCR helper comes from a component method, not a provider field, so that method is
      // called once for each injected presenter.
      BaseResultPresenter_MembersInjector.injectOcrHelper(instance, appComponentImpl.ocrHelper());
      BaseResultPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseResultPresenter_MembersInjector.injectRemoteFilesManager(instance, appComponentImpl.provideRemoteFilesManagerProvider.get());
      // MedMResultPresenter's own fields, set after every inherited field.
      MedMResultPresenter_MembersInjector.injectMedMManager(instance, appComponentImpl.provideMedMManagerProvider.get());
      MedMResultPresenter_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Uses the MedMResultPresenter injector methods, so this presenter gets the MedM manager and
     * user manager declared on that class. The pulse oximeter, blood pressure, weight and
     * spirometer methods all repeat the same thirteen steps. A field added to MedMResultPresenter
     * must appear in every one of the five result methods.
     */
    private MedmPulseOximeterResultPresenter injectMedmPulseOximeterResultPresenter(
        MedmPulseOximeterResultPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseResultPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      BaseResultPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      BaseResultPresenter_MembersInjector.injectLocationManager(instance, appComponentImpl.provideLocationManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectOcrHelper(instance, appComponentImpl.ocrHelper());
      BaseResultPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseResultPresenter_MembersInjector.injectRemoteFilesManager(instance, appComponentImpl.provideRemoteFilesManagerProvider.get());
      // These two fields come from MedMResultPresenter, not from this class, which is why that
      // class's injector is called here.
      MedMResultPresenter_MembersInjector.injectMedMManager(instance, appComponentImpl.provideMedMManagerProvider.get());
      MedMResultPresenter_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Same thirteen steps as the other MedM result presenters. No field is specific to blood
     * pressure.
     */
    private MedMBloodPressureResultPresenter injectMedMBloodPressureResultPresenter(
        MedMBloodPressureResultPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseResultPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      BaseResultPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      BaseResultPresenter_MembersInjector.injectLocationManager(instance, appComponentImpl.provideLocationManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectOcrHelper(instance, appComponentImpl.ocrHelper());
      BaseResultPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseResultPresenter_MembersInjector.injectRemoteFilesManager(instance, appComponentImpl.provideRemoteFilesManagerProvider.get());
      MedMResultPresenter_MembersInjector.injectMedMManager(instance, appComponentImpl.provideMedMManagerProvider.get());
      MedMResultPresenter_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Same thirteen steps as the other MedM result presenters. No field is specific to weight.
     */
    private MedMWeightResultPresenter injectMedMWeightResultPresenter(
        MedMWeightResultPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseResultPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      BaseResultPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      BaseResultPresenter_MembersInjector.injectLocationManager(instance, appComponentImpl.provideLocationManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectOcrHelper(instance, appComponentImpl.ocrHelper());
      BaseResultPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseResultPresenter_MembersInjector.injectRemoteFilesManager(instance, appComponentImpl.provideRemoteFilesManagerProvider.get());
      MedMResultPresenter_MembersInjector.injectMedMManager(instance, appComponentImpl.provideMedMManagerProvider.get());
      MedMResultPresenter_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * The spirometer presenter is the only result presenter with a field of its own. That field is
     * injected after all inherited ones.
     */
    private MedMSpirometerResultPresenter injectMedMSpirometerResultPresenter(
        MedMSpirometerResultPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseResultPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      BaseResultPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      BaseResultPresenter_MembersInjector.injectLocationManager(instance, appComponentImpl.provideLocationManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectOcrHelper(instance, appComponentImpl.ocrHelper());
      BaseResultPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseResultPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseResultPresenter_MembersInjector.injectRemoteFilesManager(instance, appComponentImpl.provideRemoteFilesManagerProvider.get());
      MedMResultPresenter_MembersInjector.injectMedMManager(instance, appComponentImpl.provideMedMManagerProvider.get());
      MedMResultPresenter_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      // The most derived class's field is set last, once the MedMResultPresenter fields are
      // already in place.
      MedMSpirometerResultPresenter_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }

    /**
     * Language settings adds a locale helper and branding data store to the base toolbar manager.
     */
    private LanguageSettingsPresenter injectLanguageSettingsPresenter(
        LanguageSettingsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      LanguageSettingsPresenter_MembersInjector.injectBrandingDataStore(instance, appComponentImpl.provideBrandingDataStoreProvider.get());
      LanguageSettingsPresenter_MembersInjector.injectLocaleHelper(instance, appComponentImpl.provideLocaleHelperProvider.get());
      LanguageSettingsPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      LanguageSettingsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Waiting room fills three levels in order: ApiCheckPresenter, then DeviceStateCheckPresenter,
     * then WaitingRoomPresenter.
     */
    private WaitingRoomPresenter injectWaitingRoomPresenter(WaitingRoomPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      // The device manager and settings manager belong to DeviceStateCheckPresenter. They are set
      // before any WaitingRoomPresenter field.
      DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // From here on the fields are WaitingRoomPresenter's own. The data store and state holder
      // are filled last, after the controllers and managers.
      WaitingRoomPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      WaitingRoomPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      WaitingRoomPresenter_MembersInjector.injectController(instance, appComponentImpl.provideWaitingRoomControllerProvider.get());
      WaitingRoomPresenter_MembersInjector.injectPairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      WaitingRoomPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      WaitingRoomPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      WaitingRoomPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      WaitingRoomPresenter_MembersInjector.injectActivityMonitor(instance, appComponentImpl.provideActivityMonitorProvider.get());
      WaitingRoomPresenter_MembersInjector.injectCallParticipantManager(instance, appComponentImpl.provideTytoCallParticipantManagerProvider.get());
      WaitingRoomPresenter_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      WaitingRoomPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      WaitingRoomPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }
  }
}
