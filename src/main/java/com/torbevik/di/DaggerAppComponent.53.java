package com.torbevik.di;

import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.academy.AcademyCongratsPresenter;
import com.torbevik.ui.academy.AcademyCongratsPresenter_MembersInjector;
import com.torbevik.ui.academy.AcademyExitDialog;
import com.torbevik.ui.academy.AcademyExitDialog_MembersInjector;
import com.torbevik.ui.academy.AcademySkipDialog;
import com.torbevik.ui.academy.AcademySkipDialog_MembersInjector;
import com.torbevik.ui.academy.AcademySplashPresenter;
import com.torbevik.ui.academy.AcademySplashPresenter_MembersInjector;
import com.torbevik.ui.academy.AcademySubstepFeedbackPresenter;
import com.torbevik.ui.academy.AcademySubstepFeedbackPresenter_MembersInjector;
import com.torbevik.ui.academy.AcademySubstepIntroPresenter;
import com.torbevik.ui.academy.AcademySubstepIntroPresenter_MembersInjector;
import com.torbevik.ui.academy.AcademySubstepPrecheckupPresenter;
import com.torbevik.ui.academy.AcademySubstepPrecheckupPresenter_MembersInjector;
import com.torbevik.ui.academy.AcademySubstepVideoPresenter;
import com.torbevik.ui.academy.AcademySubstepVideoPresenter_MembersInjector;
import com.torbevik.ui.academy_new.AcademyNewPresenter;
import com.torbevik.ui.academy_new.dialog.AcademyNewContinueDialog;
import com.torbevik.ui.academy_new.dialog.AcademyNewContinueDialog_MembersInjector;
import com.torbevik.ui.academy_new.lobby.AcademyNewLobbyPresenter;
import com.torbevik.ui.academy_new.lobby.AcademyNewLobbyPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.dialog.tytodialog.BiometricSaveCredentialsDialog;
import com.torbevik.ui.base.dialog.tytodialog.BiometricSaveCredentialsDialog_MembersInjector;
import com.torbevik.ui.base.dialog.tytodialog.CcmWellDoneDialog;
import com.torbevik.ui.base.dialog.tytodialog.CcmWellDoneDialog_MembersInjector;
import com.torbevik.ui.base.dialog.tytodialog.DeviceNotFoundDialog;
import com.torbevik.ui.base.dialog.tytodialog.DeviceNotFoundDialog_MembersInjector;
import com.torbevik.ui.base.dialog.tytodialog.DeviceSearchingDialog;
import com.torbevik.ui.base.dialog.tytodialog.DeviceSearchingDialog_MembersInjector;
import com.torbevik.ui.base.dialog.tytodialog.TytoWRAskUSerToWhitelistAppDialog;
import com.torbevik.ui.base.dialog.tytodialog.TytoWRAskUSerToWhitelistAppDialog_MembersInjector;
import com.torbevik.ui.ccm.dashboard.LogMedicationBottomSheetFragment;
import com.torbevik.ui.ccm.dashboard.LogMedicationBottomSheetFragment_MembersInjector;
import com.torbevik.ui.exam.survey.pn_survey.SurveyByTokenActivityPresenter;
import com.torbevik.ui.exam.survey.pn_survey.SurveyByTokenActivityPresenter_MembersInjector;
import com.torbevik.ui.omron.dialog.AddMedMBleSpirometerAttachmentDialog;
import com.torbevik.ui.omron.dialog.AddOmronBleAttachmentDialog;
import com.torbevik.ui.omron.dialog.AddOmronBleAttachmentDialog_MembersInjector;
import com.torbevik.ui.omron.dialog.RemindToPairOmronDialog;
import com.torbevik.ui.omron.dialog.RemindToPairOmronDialog_MembersInjector;
import com.torbevik.ui.pre_pairing_welcome.PrePairingWelcomePresenter;
import com.torbevik.ui.pre_pairing_welcome.PrePairingWelcomePresenter_MembersInjector;
import com.torbevik.ui.registration.RegistrationFlowManager;
import com.torbevik.ui.registration.RegistrationFlowManager_MembersInjector;
import com.torbevik.ui.registration.RegistrationPresenter;
import com.torbevik.ui.wizard.WizardFlowPresenter;
import com.torbevik.utils.open_id_connect.OpenIdConnectManager;
import com.torbevik.utils.open_id_connect.OpenIdConnectManager_MembersInjector;

/**
 * Holds the member-injection routines for the activity component. Each routine fills fields on an
 * object the framework or caller already constructed, then hands that same object back.
 */
public final class DaggerAppComponent {

  /**
   * Every dependency set here comes from the enclosing app component, so the injected objects hold
   * references whose lifetime that component decides, not the activity.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Fixed at construction and read by every inject routine below, so it must be non-null before
     * any of them runs.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Sets the step controller and then the analytics reporter. If a provider throws partway, the
     * dialog is left with only the earlier fields set.
     */
    private AcademyExitDialog injectAcademyExitDialog(AcademyExitDialog instance) {
      AcademyExitDialog_MembersInjector.injectAcademyController(instance, appComponentImpl.provideAcademyStepControllerProvider.get());
      AcademyExitDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private AcademySkipDialog injectAcademySkipDialog(AcademySkipDialog instance) {
      AcademySkipDialog_MembersInjector.injectAcademyController(instance, appComponentImpl.provideAcademyStepControllerProvider.get());
      AcademySkipDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * The five fields are independent of one another, so their order only matters if a provider
     * throws, which would leave the later fields unset.
     */
    private AcademyNewContinueDialog injectAcademyNewContinueDialog(AcademyNewContinueDialog instance) {
      AcademyNewContinueDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AcademyNewContinueDialog_MembersInjector.injectAcademyManager(instance, appComponentImpl.provideAcademyManagerProvider.get());
      AcademyNewContinueDialog_MembersInjector.injectAcademyContinueController(instance, appComponentImpl.provideAcademyContinueStepControllerProvider.get());
      // This value comes from a method on the app component rather than a provider field, so
      // whether the dialog shares an instance with other callers depends on that method.
      AcademyNewContinueDialog_MembersInjector.injectAcademyNewFlowManager(instance, appComponentImpl.academyNewFlowManager());
      AcademyNewContinueDialog_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * Base-class members go in first, then the academy controllers. Each routine follows the same
     * rule: the ApiCheckPresenter injector, then the NavigationStepPresenter injector, then the
     * class's own injector.
     */
    private AcademySplashPresenter injectAcademySplashPresenter(AcademySplashPresenter instance) {
      // The presenter is passed to the ApiCheckPresenter injector, so it must be assignable to
      // that type. The toolbar manager is set before any subclass field.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      // Step registry and analytics reporter are fields reached through NavigationStepPresenter,
      // so this presenter must also be assignable to that type.
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // Both the step controller and the continue controller are set. Code in the presenter may
      // use either once injection returns.
      AcademySplashPresenter_MembersInjector.injectController(instance, appComponentImpl.provideAcademyStepControllerProvider.get());
      AcademySplashPresenter_MembersInjector.injectAcademyContinueController(instance, appComponentImpl.provideAcademyContinueStepControllerProvider.get());
      AcademySplashPresenter_MembersInjector.injectAcademyManager(instance, appComponentImpl.provideAcademyManagerProvider.get());
      return instance;
    }

    private AcademyCongratsPresenter injectAcademyCongratsPresenter(AcademyCongratsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AcademyCongratsPresenter_MembersInjector.injectController(instance, appComponentImpl.provideAcademyStepControllerProvider.get());
      return instance;
    }

    /**
     * Same three base fields as the other academy step presenters, plus the step controller and a
     * locale helper under the injector's own method name.
     */
    private AcademySubstepIntroPresenter injectAcademySubstepIntroPresenter(
        AcademySubstepIntroPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AcademySubstepIntroPresenter_MembersInjector.injectController(instance, appComponentImpl.provideAcademyStepControllerProvider.get());
      AcademySubstepIntroPresenter_MembersInjector.injectLocateHelper(instance, appComponentImpl.provideLocaleHelperProvider.get());
      return instance;
    }

    /**
     * Differs from the intro step only in taking the settings controller instead of the locale
     * helper.
     */
    private AcademySubstepVideoPresenter injectAcademySubstepVideoPresenter(
        AcademySubstepVideoPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AcademySubstepVideoPresenter_MembersInjector.injectController(instance, appComponentImpl.provideAcademyStepControllerProvider.get());
      AcademySubstepVideoPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      return instance;
    }

    private AcademySubstepPrecheckupPresenter injectAcademySubstepPrecheckupPresenter(
        AcademySubstepPrecheckupPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AcademySubstepPrecheckupPresenter_MembersInjector.injectController(instance, appComponentImpl.provideAcademyStepControllerProvider.get());
      AcademySubstepPrecheckupPresenter_MembersInjector.injectLocateHelper(instance, appComponentImpl.provideLocaleHelperProvider.get());
      return instance;
    }

    private AcademySubstepFeedbackPresenter injectAcademySubstepFeedbackPresenter(
        AcademySubstepFeedbackPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AcademySubstepFeedbackPresenter_MembersInjector.injectController(instance, appComponentImpl.provideAcademyStepControllerProvider.get());
      return instance;
    }

    /**
     * Only the toolbar manager is set. This presenter gets no injected members of its own and none
     * of the navigation-step fields.
     */
    private AcademyNewPresenter injectAcademyNewPresenter(AcademyNewPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      return instance;
    }

    /**
     * Receives the toolbar manager but not the step registry, so it does not go through the
     * NavigationStepPresenter injector.
     */
    private AcademyNewLobbyPresenter injectAcademyNewLobbyPresenter(
        AcademyNewLobbyPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      AcademyNewLobbyPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AcademyNewLobbyPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      AcademyNewLobbyPresenter_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      AcademyNewLobbyPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      AcademyNewLobbyPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private PrePairingWelcomePresenter injectPrePairingWelcomePresenter(
        PrePairingWelcomePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      PrePairingWelcomePresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      PrePairingWelcomePresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      PrePairingWelcomePresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      return instance;
    }

    /**
     * Like the new academy presenter, only the base toolbar manager is injected here.
     */
    private RegistrationPresenter injectRegistrationPresenter(RegistrationPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      return instance;
    }

    /**
     * Only the base toolbar manager is injected. Any other collaborators must reach this presenter
     * some other way.
     */
    private WizardFlowPresenter injectWizardFlowPresenter(WizardFlowPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      return instance;
    }

    /**
     * The controller comes from the push-notification survey provider, injected after the base
     * toolbar manager.
     */
    private SurveyByTokenActivityPresenter injectSurveyByTokenActivityPresenter(
        SurveyByTokenActivityPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      SurveyByTokenActivityPresenter_MembersInjector.injectController(instance, appComponentImpl.providePushNotificationSurveyControllerProvider.get());
      return instance;
    }

    private DeviceNotFoundDialog injectDeviceNotFoundDialog(DeviceNotFoundDialog instance) {
      DeviceNotFoundDialog_MembersInjector.injectController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      DeviceNotFoundDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private DeviceSearchingDialog injectDeviceSearchingDialog(DeviceSearchingDialog instance) {
      DeviceSearchingDialog_MembersInjector.injectController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      DeviceSearchingDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private CcmWellDoneDialog injectCcmWellDoneDialog(CcmWellDoneDialog instance) {
      CcmWellDoneDialog_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      CcmWellDoneDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private LogMedicationBottomSheetFragment injectLogMedicationBottomSheetFragment(
        LogMedicationBottomSheetFragment instance) {
      // Seven independent fields are set in turn. The repository field is filled from the tasks
      // repository provider.
      LogMedicationBottomSheetFragment_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      LogMedicationBottomSheetFragment_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      LogMedicationBottomSheetFragment_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      LogMedicationBottomSheetFragment_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      LogMedicationBottomSheetFragment_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      LogMedicationBottomSheetFragment_MembersInjector.injectCcmFlowManager(instance, appComponentImpl.provideCcmFlowManagerProvider.get());
      LogMedicationBottomSheetFragment_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }

    /**
     * Patients controller, exam manager and analytics reporter are set, in that order.
     */
    private AddOmronBleAttachmentDialog injectAddOmronBleAttachmentDialog(
        AddOmronBleAttachmentDialog instance) {
      AddOmronBleAttachmentDialog_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      AddOmronBleAttachmentDialog_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      AddOmronBleAttachmentDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * No injector of its own is called here. All three fields are set through the
     * attachment-dialog injector, which requires this dialog to be assignable to
     * AddOmronBleAttachmentDialog.
     */
    private AddMedMBleSpirometerAttachmentDialog injectAddMedMBleSpirometerAttachmentDialog(
        AddMedMBleSpirometerAttachmentDialog instance) {
      // Gets the same three providers as the attachment dialog above. A change to that dialog's
      // injected fields carries over to this one.
      AddOmronBleAttachmentDialog_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      AddOmronBleAttachmentDialog_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      AddOmronBleAttachmentDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Only the analytics reporter is set. Nothing pairing-related is injected here.
     */
    private RemindToPairOmronDialog injectRemindToPairOmronDialog(RemindToPairOmronDialog instance) {
      RemindToPairOmronDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * This dialog gets a step registry directly, though it does not go through the
     * NavigationStepPresenter injector.
     */
    private BiometricSaveCredentialsDialog injectBiometricSaveCredentialsDialog(
        BiometricSaveCredentialsDialog instance) {
      BiometricSaveCredentialsDialog_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      BiometricSaveCredentialsDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BiometricSaveCredentialsDialog_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      return instance;
    }

    /**
     * This is a manager, not a view, yet it is filled through the activity component from the same
     * app-level providers. Eight fields are set and none depends on another.
     */
    private RegistrationFlowManager injectRegistrationFlowManager(RegistrationFlowManager instance) {
      RegistrationFlowManager_MembersInjector.injectController(instance, appComponentImpl.provideMainControllerProvider.get());
      RegistrationFlowManager_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      RegistrationFlowManager_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      RegistrationFlowManager_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      RegistrationFlowManager_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      RegistrationFlowManager_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      RegistrationFlowManager_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      RegistrationFlowManager_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private TytoWRAskUSerToWhitelistAppDialog injectTytoWRAskUSerToWhitelistAppDialog(
        TytoWRAskUSerToWhitelistAppDialog instance) {
      TytoWRAskUSerToWhitelistAppDialog_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      TytoWRAskUSerToWhitelistAppDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * The context comes from an app-level provider, so the manager gets whatever context that
     * provider supplies rather than one tied to the activity.
     */
    private OpenIdConnectManager injectOpenIdConnectManager(OpenIdConnectManager instance) {
      OpenIdConnectManager_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      OpenIdConnectManager_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      // The dialog step registry is a separate provider from the step registry used by the
      // presenters above.
      OpenIdConnectManager_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      OpenIdConnectManager_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      OpenIdConnectManager_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }
  }
}
