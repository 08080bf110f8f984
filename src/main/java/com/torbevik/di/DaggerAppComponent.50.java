package com.torbevik.di;
import com.torbevik.di.module.WebRtcModule;
import com.torbevik.domain.analytics.AnalyticsEventsManagerImpl;
import com.torbevik.domain.analytics.BrazeAnalyticsReporterImpl;
import com.torbevik.domain.analytics.CleverTapAnalyticsReporterImpl;
import com.torbevik.domain.analytics.LocalAnalyticsReporter;
import com.torbevik.domain.analytics.MixPanelAnalyticsReporterImpl;
import com.torbevik.feature.night_light.activities.CreateOrEditRoutinePresenter;
import com.torbevik.feature.night_light.activities.CreateOrEditRoutinePresenter_MembersInjector;
import com.torbevik.feature.night_light.activities.EditNightLightPresetPresenter;
import com.torbevik.feature.night_light.activities.EditNightLightPresetPresenter_MembersInjector;
import com.torbevik.feature.night_light.activities.NightLightControlActivity;
import com.torbevik.feature.night_light.activities.NightLightControlActivity_MembersInjector;
import com.torbevik.feature.night_light.activities.NightLightControlPresenter;
import com.torbevik.feature.night_light.activities.NightLightControlPresenter_MembersInjector;
import com.torbevik.feature.night_light.activities.NightLightPresetListPresenter;
import com.torbevik.feature.night_light.activities.NightLightPresetListPresenter_MembersInjector;
import com.torbevik.ui.academy.AcademySubstepFeedbackPresenter;
import com.torbevik.ui.academy.AcademySubstepPrecheckupPresenter;
import com.torbevik.ui.academy.AcademySubstepVideoPresenter;
import com.torbevik.ui.academy_new.AcademyNewPresenter;
import com.torbevik.ui.academy_new.lobby.AcademyNewLobbyPresenter;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.dialog.bottom_sheet.OptionsBottomSheetDialog;
import com.torbevik.ui.base.dialog.tytodialog.BiometricSaveCredentialsDialog;
import com.torbevik.ui.base.dialog.tytodialog.CcmWellDoneDialog;
import com.torbevik.ui.base.dialog.tytodialog.DeviceNotFoundDialog;
import com.torbevik.ui.base.dialog.tytodialog.DeviceSearchingDialog;
import com.torbevik.ui.base.dialog.tytodialog.TytoOICBrowserSelectionDialog;
import com.torbevik.ui.base.dialog.tytodialog.TytoWRAskUSerToWhitelistAppDialog;
import com.torbevik.ui.ccm.dashboard.LogMedicationBottomSheetFragment;
import com.torbevik.ui.device.inform_update.InformAboutTdUpdateDialog;
import com.torbevik.ui.device.recommended_checkups.RecommendedCheckupsView;
import com.torbevik.ui.exam.survey.pn_survey.SurveyByTokenActivityPresenter;
import com.torbevik.ui.exam.tips.CheckupTipView;
import com.torbevik.ui.general.NoRestringPresenter;
import com.torbevik.ui.kiosk.EditKioskNameBottomSheetDialogFragment;
import com.torbevik.ui.livechat.LiveChatBottomSheetFragment;
import com.torbevik.ui.login.BaseLoginPresenter_MembersInjector;
import com.torbevik.ui.login.ForgotPasswordPresenter;
import com.torbevik.ui.login.ForgotPasswordPresenter_MembersInjector;
import com.torbevik.ui.login.InstructionsBottomSheetDialogFragment;
import com.torbevik.ui.login.LoginActivity;
import com.torbevik.ui.login.LoginActivity_MembersInjector;
import com.torbevik.ui.login.LoginPresenter;
import com.torbevik.ui.login.LoginPresenter_MembersInjector;
import com.torbevik.ui.ocr.OcrBottomSheetDialogFragment;
import com.torbevik.ui.offline_exam.SkipOfflineBottomSheetDialogFragment;
import com.torbevik.ui.omron.dialog.AddMedMBleSpirometerAttachmentDialog;
import com.torbevik.ui.omron.dialog.AddOmronBleAttachmentDialog;
import com.torbevik.ui.omron.dialog.RemindToPairOmronDialog;
import com.torbevik.ui.onboarding.hub.SkipHubBottomSheetDialogFragment;
import com.torbevik.ui.pre_pairing_welcome.PrePairingWelcomePresenter;
import com.torbevik.ui.registration.RegistrationFlowManager;
import com.torbevik.ui.registration.RegistrationPresenter;
import com.torbevik.ui.splash.LaunchActivity;
import com.torbevik.ui.splash.NotificationHandlerPresenter;
import com.torbevik.ui.splash.SplashScreenPresenter;
import com.torbevik.ui.splash.SplashScreenPresenter_MembersInjector;
import com.torbevik.ui.training.TrainingVisitWelcomeDialog;
import com.torbevik.ui.unidentified_exam.ImageBottomSheetFragment;
import com.torbevik.ui.unidentified_exam.UnidentifiedExamsStateView;
import com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsFragment;
import com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogFragment;
import com.torbevik.ui.wizard.WizardFlowPresenter;
import com.torbevik.utils.open_id_connect.OpenIdConnectManager;
import dagger.internal.Preconditions;

/**
 * Holds the application-wide dependency graph. The activity-level component below takes every
 * binding it hands out from the app component's providers.
 */
public final class DaggerAppComponent {

  /**
   * Activity-level component. It has no providers of its own: each members-injection call reads
   * from appComponentImpl. It also builds the fragment and conference child components, passing
   * itself as their parent.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Self-reference kept as a field so child components receive this exact parent instance. Both
     * plus() and extend() pass it on, so any child reaches the same activity component that
     * created it.
     */
    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * The application component this activity component belongs to. Every provider used in the
     * injection methods below is read from it, and each child component gets the same reference.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Each inject override sets fields on an instance that already exists; nothing is constructed
     * here. The override only routes the concrete type to its matching private method, so adding a
     * new injectable type needs both an interface method and a matching private injector.
     */
    @Override
    public void inject(AcademySubstepVideoPresenter presenter) {
      injectAcademySubstepVideoPresenter(presenter);
    }

    @Override
    public void inject(AcademySubstepPrecheckupPresenter presenter) {
      injectAcademySubstepPrecheckupPresenter(presenter);
    }

    @Override
    public void inject(AcademySubstepFeedbackPresenter presenter) {
      injectAcademySubstepFeedbackPresenter(presenter);
    }

    @Override
    public void inject(AcademyNewPresenter presenter) {
      injectAcademyNewPresenter(presenter);
    }

    @Override
    public void inject(AcademyNewLobbyPresenter presenter) {
      injectAcademyNewLobbyPresenter(presenter);
    }

    @Override
    public void inject(PrePairingWelcomePresenter presenter) {
      injectPrePairingWelcomePresenter(presenter);
    }

    @Override
    public void inject(RegistrationPresenter presenter) {
      injectRegistrationPresenter(presenter);
    }

    @Override
    public void inject(WizardFlowPresenter presenter) {
      injectWizardFlowPresenter(presenter);
    }

    @Override
    public void inject(SurveyByTokenActivityPresenter presenter) {
      injectSurveyByTokenActivityPresenter(presenter);
    }

    @Override
    public void inject(DeviceNotFoundDialog dialog) {
      injectDeviceNotFoundDialog(dialog);
    }

    @Override
    public void inject(DeviceSearchingDialog dialog) {
      injectDeviceSearchingDialog(dialog);
    }

    @Override
    public void inject(CcmWellDoneDialog dialog) {
      injectCcmWellDoneDialog(dialog);
    }

    @Override
    public void inject(LogMedicationBottomSheetFragment fragment) {
      injectLogMedicationBottomSheetFragment(fragment);
    }

    @Override
    public void inject(AddOmronBleAttachmentDialog dialog) {
      injectAddOmronBleAttachmentDialog(dialog);
    }

    @Override
    public void inject(AddMedMBleSpirometerAttachmentDialog dialog) {
      injectAddMedMBleSpirometerAttachmentDialog(dialog);
    }

    @Override
    public void inject(RemindToPairOmronDialog dialog) {
      injectRemindToPairOmronDialog(dialog);
    }

    @Override
    public void inject(BiometricSaveCredentialsDialog dialog) {
      injectBiometricSaveCredentialsDialog(dialog);
    }

    @Override
    public void inject(RegistrationFlowManager manager) {
      injectRegistrationFlowManager(manager);
    }

    @Override
    public void inject(TytoWRAskUSerToWhitelistAppDialog dialog) {
      injectTytoWRAskUSerToWhitelistAppDialog(dialog);
    }

    @Override
    public void inject(OpenIdConnectManager manager) {
      injectOpenIdConnectManager(manager);
    }

    @Override
    public void inject(TytoOICBrowserSelectionDialog dialog) {
      injectTytoOICBrowserSelectionDialog(dialog);
    }

    @Override
    public void inject(EditKioskNameBottomSheetDialogFragment fragment) {
      injectEditKioskNameBottomSheetDialogFragment(fragment);
    }

    @Override
    public void inject(LiveChatBottomSheetFragment fragment) {
      injectLiveChatBottomSheetFragment(fragment);
    }

    @Override
    public void inject(SkipHubBottomSheetDialogFragment fragment) {
      injectSkipHubBottomSheetDialogFragment(fragment);
    }

    @Override
    public void inject(SkipOfflineBottomSheetDialogFragment fragment) {
      injectSkipOfflineBottomSheetDialogFragment(fragment);
    }

    @Override
    public void inject(TytoTeladocInstructionsFragment fragment) {
      injectTytoTeladocInstructionsFragment(fragment);
    }

    @Override
    public void inject(TrainingVisitWelcomeDialog dialog) {
      injectTrainingVisitWelcomeDialog(dialog);
    }

    @Override
    public void inject(InformAboutTdUpdateDialog dialog) {
      injectInformAboutTdUpdateDialog(dialog);
    }

    @Override
    public void inject(RecommendedCheckupsView view) {
      injectRecommendedCheckupsView(view);
    }

    @Override
    public void inject(NoRestringPresenter presenter) {
      injectNoRestringPresenter(presenter);
    }

    @Override
    public void inject(AnalyticsEventsManagerImpl impl) {
      injectAnalyticsEventsManagerImpl(impl);
    }

    @Override
    public void inject(CleverTapAnalyticsReporterImpl impl) {
      injectCleverTapAnalyticsReporterImpl(impl);
    }

    @Override
    public void inject(BrazeAnalyticsReporterImpl impl) {
      injectBrazeAnalyticsReporterImpl(impl);
    }

    @Override
    public void inject(MixPanelAnalyticsReporterImpl impl) {
      injectMixPanelAnalyticsReporterImpl(impl);
    }

    @Override
    public void inject(LocalAnalyticsReporter reporter) {
      injectLocalAnalyticsReporter(reporter);
    }

    @Override
    public void inject(CheckupTipView view) {
      injectCheckupTipView(view);
    }

    @Override
    public void inject(UnidentifiedExamsStateView view) {
      injectUnidentifiedExamsStateView(view);
    }

    @Override
    public void inject(ImageBottomSheetFragment fragment) {
      injectImageBottomSheetFragment(fragment);
    }

    @Override
    public void inject(LaunchActivity activity) {
      injectLaunchActivity(activity);
    }

    @Override
    public void inject(OcrBottomSheetDialogFragment fragment) {
      injectOcrBottomSheetDialogFragment(fragment);
    }

    @Override
    public void inject(OptionsBottomSheetDialog dialog) {
      injectOptionsBottomSheetDialog(dialog);
    }

    @Override
    public void inject(VisitIntakeInfoBottomSheetDialogFragment fragment) {
      injectVisitIntakeInfoBottomSheetDialogFragment(fragment);
    }

    @Override
    public void inject(InstructionsBottomSheetDialogFragment fragment) {
      injectInstructionsBottomSheetDialogFragment(fragment);
    }

    @Override
    public void inject(NotificationHandlerPresenter presenter) {
      injectNotificationHandlerPresenter(presenter);
    }

    /**
     * Returns a new fragment component on every call; nothing is cached here. Two calls give two
     * distinct children that share the same app and activity parents.
     */
    @Override
    public FragmentComponent plus() {
      return new FragmentComponentImpl(appComponentImpl, activityComponentImpl);
    }

    /**
     * Creates a conference child component configured by the given WebRtcModule. A new component
     * is returned on each call, and it keeps the module passed in.
     */
    @Override
    public ConferenceComponent extend(WebRtcModule module) {
      // Fails fast with a NullPointerException on a null module, so no conference component is
      // ever built without its WebRTC configuration.
      Preconditions.checkNotNull(module);
      return new ctd_ConferenceComponentImpl(appComponentImpl, activityComponentImpl, module);
    }

    /**
     * Fields are set from the most general type to the most specific: ApiCheckPresenter's toolbar
     * manager first, then the SplashScreenPresenter fields. Each provider's get() runs once per
     * call. Whether the presenter shares an object with other classes depends on how that provider
     * is scoped in the app component.
     */
    private SplashScreenPresenter injectSplashScreenPresenter(SplashScreenPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      SplashScreenPresenter_MembersInjector.injectDeepLinkHandler(instance, appComponentImpl.provideIDeepLinkHandlerProvider.get());
      SplashScreenPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      SplashScreenPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      SplashScreenPresenter_MembersInjector.injectPushHandler(instance, appComponentImpl.providePushNotificationHandlerProvider.get());
      SplashScreenPresenter_MembersInjector.injectBrandingDataStore(instance, appComponentImpl.provideBrandingDataStoreProvider.get());
      SplashScreenPresenter_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      SplashScreenPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      SplashScreenPresenter_MembersInjector.injectInstallReferrerWrapper(instance, appComponentImpl.provideInstallReferrerWrapperProvider.get());
      SplashScreenPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      SplashScreenPresenter_MembersInjector.injectDeviceConnectionIndicatorController(instance, appComponentImpl.provideDeviceConnectionIndicatorControllerProvider.get());
      SplashScreenPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The field named analyticsReporter receives the binding from
      // provideAnalyticsManagerProvider, the same one LoginPresenter uses for its own
      // analyticsReporter field.
      SplashScreenPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      SplashScreenPresenter_MembersInjector.injectPlatformDelegate(instance, appComponentImpl.providePlatformDelegateProvider.get());
      SplashScreenPresenter_MembersInjector.injectTytoStateHolders(instance, appComponentImpl.provideTytoStateHoldersProvider.get());
      SplashScreenPresenter_MembersInjector.injectAlertManager(instance, appComponentImpl.provideAlertManagerProvider.get());
      SplashScreenPresenter_MembersInjector.injectLightTokenRepository(instance, appComponentImpl.provideLightTokenRepositoryProvider.get());
      SplashScreenPresenter_MembersInjector.injectChatController(instance, appComponentImpl.provideChatControllerProvider.get());
      SplashScreenPresenter_MembersInjector.injectDialogStepRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * LoginActivity is injected without the ApiCheckPresenter step because it is an activity, not
     * a presenter, so it gets no toolbar manager. The dialog registry comes from the same provider
     * the presenters use as dialogStepRegistry.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectUserStorage(instance, appComponentImpl.provideUserStorageProvider.get());
      LoginActivity_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      LoginActivity_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      LoginActivity_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      LoginActivity_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * This uses three injector layers, applied in inheritance order: ApiCheckPresenter, then
     * BaseLoginPresenter, then LoginPresenter. The base class injectors run first so that
     * supertype fields are filled before the subclass-specific ones.
     */
    private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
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
      // From here on the fields are specific to LoginPresenter. Storage, branding, settings and
      // push handling were already set through BaseLoginPresenter above.
      LoginPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      LoginPresenter_MembersInjector.injectMainController(instance, appComponentImpl.provideMainControllerProvider.get());
      LoginPresenter_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      LoginPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      LoginPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      LoginPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      LoginPresenter_MembersInjector.injectOpenIdConnectManager(instance, appComponentImpl.provideOpenIdConnectManagerProvider.get());
      LoginPresenter_MembersInjector.injectDeviceConnectionIndicatorController(instance, appComponentImpl.provideDeviceConnectionIndicatorControllerProvider.get());
      return instance;
    }

    /**
     * ForgotPasswordPresenter skips the BaseLoginPresenter layer and gets its login controller
     * through its own injector, the same provideLoginControllerProvider binding that
     * LoginPresenter receives as its controller.
     */
    private ForgotPasswordPresenter injectForgotPasswordPresenter(ForgotPasswordPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      ForgotPasswordPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      ForgotPasswordPresenter_MembersInjector.injectLoginController(instance, appComponentImpl.provideLoginControllerProvider.get());
      ForgotPasswordPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * This is the only night-light presenter here without a dialog registry. It gets just the
     * toolbar manager, the night-light manager and the storage.
     */
    private NightLightControlPresenter injectNightLightControlPresenter(
        NightLightControlPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NightLightControlPresenter_MembersInjector.injectNightLightManager(instance, appComponentImpl.provideNightLightManagerProvider.get());
      // Storage comes from the INightLightStorage provider, the same one used by the other
      // night-light presenters and this presenter's siblings below.
      NightLightControlPresenter_MembersInjector.injectNightLightStorage(instance, appComponentImpl.provideINightLightStorageProvider.get());
      return instance;
    }

    /**
     * Same shape as the preset-list and routine presenters that follow: toolbar manager,
     * night-light manager, storage, then the dialog registry. All four presenters draw from the
     * same providers, so a change to one of those bindings affects the whole night-light feature.
     */
    private EditNightLightPresetPresenter injectEditNightLightPresetPresenter(
        EditNightLightPresetPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      EditNightLightPresetPresenter_MembersInjector.injectNightLightManager(instance, appComponentImpl.provideNightLightManagerProvider.get());
      EditNightLightPresetPresenter_MembersInjector.injectNightLightStorage(instance, appComponentImpl.provideINightLightStorageProvider.get());
      EditNightLightPresetPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    private NightLightPresetListPresenter injectNightLightPresetListPresenter(
        NightLightPresetListPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NightLightPresetListPresenter_MembersInjector.injectNightLightManager(instance, appComponentImpl.provideNightLightManagerProvider.get());
      NightLightPresetListPresenter_MembersInjector.injectNightLightStorage(instance, appComponentImpl.provideINightLightStorageProvider.get());
      NightLightPresetListPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    private CreateOrEditRoutinePresenter injectCreateOrEditRoutinePresenter(
        CreateOrEditRoutinePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      CreateOrEditRoutinePresenter_MembersInjector.injectNightLightManager(instance, appComponentImpl.provideNightLightManagerProvider.get());
      CreateOrEditRoutinePresenter_MembersInjector.injectNightLightStorage(instance, appComponentImpl.provideINightLightStorageProvider.get());
      CreateOrEditRoutinePresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * The night-light activity receives only the dialog registry and the storage helper. As an
     * activity it has no ApiCheckPresenter base step and no night-light manager.
     */
    private NightLightControlActivity injectNightLightControlActivity(
        NightLightControlActivity instance) {
      NightLightControlActivity_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      NightLightControlActivity_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }
  }
}
