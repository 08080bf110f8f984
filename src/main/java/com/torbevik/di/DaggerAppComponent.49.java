package com.torbevik.di;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import com.torbevik.TorbeVikApplication;
import com.torbevik.TorbeVikApplication_MembersInjector;
import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.core.string_retriever.StringRepository;
import com.torbevik.core.string_retriever.StringsRetriever;
import com.torbevik.core.string_retriever.StringsRetriever_Retriever_MembersInjector;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.light_token.LightTokenRepository;
import com.torbevik.data.repository.public_repository.PublicRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.AppModule_ProvideRegistrationFlowManagerFactory;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.feeds.FeedsController;
import com.torbevik.domain.general_error.GeneralErrorManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.keep_alive.KeepAliveManager;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.online.OnlineSessionController;
import com.torbevik.domain.online.start.StartSessionController;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.survey.pn.PushNotificationSurveyController;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.visit.join.JoinVisitAlertStep;
import com.torbevik.domain.visit.notification.VisitNotificationController;
import com.torbevik.domain.waiting_room.WaitingRoomController;
import com.torbevik.domain.what_to_do.WhatToDoController;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.feature.night_light.activities.CreateOrEditRoutinePresenter;
import com.torbevik.feature.night_light.activities.EditNightLightPresetPresenter;
import com.torbevik.feature.night_light.activities.NightLightControlActivity;
import com.torbevik.feature.night_light.activities.NightLightControlPresenter;
import com.torbevik.feature.night_light.activities.NightLightPresetListPresenter;
import com.torbevik.firebase.FireBaseAnalyticsReporterImpl;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.feature.academy.AcademyStepController;
import com.torbevik.flows.feature.device_connectivity.DeviceConnectivityPresenter;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.about.AboutPresenter;
import com.torbevik.ui.academy.AcademyCongratsPresenter;
import com.torbevik.ui.academy.AcademyContinueDialog;
import com.torbevik.ui.academy.AcademyExitDialog;
import com.torbevik.ui.academy.AcademySkipDialog;
import com.torbevik.ui.academy.AcademySplashPresenter;
import com.torbevik.ui.academy.AcademySubstepIntroPresenter;
import com.torbevik.ui.academy_new.dialog.AcademyNewContinueDialog;
import com.torbevik.ui.assistance.AssistanceDialog;
import com.torbevik.ui.base.branding.BrandingHelper;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.ccm.CcmPresenter;
import com.torbevik.ui.change_password.ChangePasswordPresenter;
import com.torbevik.ui.debug.DebugSettingsPresenter;
import com.torbevik.ui.deeplink.IDeepLinkHandler;
import com.torbevik.ui.exam.ExamPresenter;
import com.torbevik.ui.external_exam.ExternalExamHomePresenter;
import com.torbevik.ui.external_exam.ExternalExamPresenter;
import com.torbevik.ui.general.GeneralFlowHolderPresenter;
import com.torbevik.ui.helper.date.DateUtilHandler;
import com.torbevik.ui.livechat.LiveChatFactory;
import com.torbevik.ui.login.DeepLinkLoginPresenter;
import com.torbevik.ui.login.ForgotPasswordPresenter;
import com.torbevik.ui.login.LoginActivity;
import com.torbevik.ui.login.LoginPresenter;
import com.torbevik.ui.main.HelpTutorialPresenter;
import com.torbevik.ui.main.MainPresenter;
import com.torbevik.ui.main.messages.MessagesPresenter;
import com.torbevik.ui.medm.MedMBloodPressureResultPresenter;
import com.torbevik.ui.medm.MedMPairingPresenter;
import com.torbevik.ui.medm.MedMResultPresenter;
import com.torbevik.ui.medm.MedMSpirometerResultPresenter;
import com.torbevik.ui.medm.MedMWeightResultPresenter;
import com.torbevik.ui.medm.MedmPulseOximeterResultPresenter;
import com.torbevik.ui.online_exam.JoinVisitAlertPresenter;
import com.torbevik.ui.online_exam.PrepareForSessionPresenter;
import com.torbevik.ui.online_exam.WaitingRoomPresenter;
import com.torbevik.ui.permissions.RequestFullScreenIntentPermissionsPresenter;
import com.torbevik.ui.player.PlayerActivity;
import com.torbevik.ui.profile.ApproveProfilePreviewPresenter;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.IAlertManager;
import com.torbevik.ui.rtc_test.TestConnectionActivity;
import com.torbevik.ui.rtc_test.TestConnectionPresenter;
import com.torbevik.ui.settings.LanguageSettingsPresenter;
import com.torbevik.ui.settings.PersonalSettingsPresenter;
import com.torbevik.ui.splash.SplashScreenPresenter;
import com.torbevik.ui.widget.CheckupBodyView;
import com.torbevik.ui.widget.CheckupUnGuidedBodyView;
import com.torbevik.ui.widget.tips.TipsView;
import com.torbevik.utils.open_id_connect.OpenIdConnectManager;
import dagger.internal.Provider;

/**
 * Holds the implementations of AppComponent and ActivityComponent. Both nested classes are
 * private, so nothing outside this class can construct them.
 */
public final class DaggerAppComponent {

  /**
   * Activity-level component. Each inject overload passes its argument to the matching injectX
   * method. Java picks an overload by the argument's static type, so an object must be passed as
   * its concrete class, or the fields declared on that class are not injected.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Parent component, fixed at construction. App-level providers are only reachable through this
     * reference.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Always the same object as this. It holds no state of its own.
     */
    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Takes the parent that every injection in this component depends on. The argument is stored
     * without a null check, so a null parent is not caught here.
     */
    ActivityComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    /**
     * Every override below follows the same pattern: one call to the injectX method named after
     * the argument's type, and nothing else. A new target type needs both the override and its
     * injectX method.
     */
    @Override
    public void inject(AboutPresenter aboutPresenter) {
      injectAboutPresenter(aboutPresenter);
    }

    @Override
    public void inject(HelpTutorialPresenter helpTutorialPresenter) {
      injectHelpTutorialPresenter(helpTutorialPresenter);
    }

    @Override
    public void inject(PersonalSettingsPresenter personalSettingsPresenter) {
      injectPersonalSettingsPresenter(personalSettingsPresenter);
    }

    @Override
    public void inject(MedMPairingPresenter medMPairingPresenter) {
      injectMedMPairingPresenter(medMPairingPresenter);
    }

    @Override
    public void inject(MedmPulseOximeterResultPresenter medmPulseOximeterResultPresenter) {
      injectMedmPulseOximeterResultPresenter(medmPulseOximeterResultPresenter);
    }

    @Override
    public void inject(EditNightLightPresetPresenter editNightLightPresetPresenter) {
      injectEditNightLightPresetPresenter(editNightLightPresetPresenter);
    }

    @Override
    public void inject(MedMWeightResultPresenter medMWeightResultPresenter) {
      injectMedMWeightResultPresenter(medMWeightResultPresenter);
    }

    @Override
    public void inject(MedMResultPresenter medMResultPresenter) {
      injectMedMResultPresenter(medMResultPresenter);
    }

    @Override
    public void inject(NightLightControlPresenter nightLightControlPresenter) {
      injectNightLightControlPresenter(nightLightControlPresenter);
    }

    @Override
    public void inject(MainPresenter mainPresenter) {
      injectMainPresenter(mainPresenter);
    }

    @Override
    public void inject(GeneralFlowHolderPresenter generalFlowHolderPresenter) {
      injectGeneralFlowHolderPresenter(generalFlowHolderPresenter);
    }

    @Override
    public void inject(MessagesPresenter messagesPresenter) {
      injectMessagesPresenter(messagesPresenter);
    }

    @Override
    public void inject(CheckupUnGuidedBodyView checkupUnGuidedBodyView) {
      injectCheckupUnGuidedBodyView(checkupUnGuidedBodyView);
    }

    @Override
    public void inject(SplashScreenPresenter splashScreenPresenter) {
      injectSplashScreenPresenter(splashScreenPresenter);
    }

    @Override
    public void inject(WaitingRoomPresenter waitingRoomPresenter) {
      injectWaitingRoomPresenter(waitingRoomPresenter);
    }

    @Override
    public void inject(DeepLinkLoginPresenter deepLinkLoginPresenter) {
      injectDeepLinkLoginPresenter(deepLinkLoginPresenter);
    }

    @Override
    public void inject(CreateOrEditRoutinePresenter createOrEditRoutinePresenter) {
      injectCreateOrEditRoutinePresenter(createOrEditRoutinePresenter);
    }

    @Override
    public void inject(ForgotPasswordPresenter forgotPasswordPresenter) {
      injectForgotPasswordPresenter(forgotPasswordPresenter);
    }

    @Override
    public void inject(NightLightPresetListPresenter nightLightPresetListPresenter) {
      injectNightLightPresetListPresenter(nightLightPresetListPresenter);
    }

    @Override
    public void inject(ExamPresenter examPresenter) {
      injectExamPresenter(examPresenter);
    }

    @Override
    public void inject(LanguageSettingsPresenter languageSettingsPresenter) {
      injectLanguageSettingsPresenter(languageSettingsPresenter);
    }

    @Override
    public void inject(MedMBloodPressureResultPresenter medMBloodPressureResultPresenter) {
      injectMedMBloodPressureResultPresenter(medMBloodPressureResultPresenter);
    }

    @Override
    public void inject(LoginPresenter loginPresenter) {
      injectLoginPresenter(loginPresenter);
    }

    @Override
    public void inject(ExternalExamHomePresenter externalExamHomePresenter) {
      injectExternalExamHomePresenter(externalExamHomePresenter);
    }

    @Override
    public void inject(NightLightControlActivity nightLightControlActivity) {
      injectNightLightControlActivity(nightLightControlActivity);
    }

    @Override
    public void inject(AcademySubstepIntroPresenter academySubstepIntroPresenter) {
      injectAcademySubstepIntroPresenter(academySubstepIntroPresenter);
    }

    /**
     * Activities go through the same per-type dispatch as presenters, views and dialogs.
     */
    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(DebugSettingsPresenter debugSettingsPresenter) {
      injectDebugSettingsPresenter(debugSettingsPresenter);
    }

    @Override
    public void inject(TipsView tipsView) {
      injectTipsView(tipsView);
    }

    @Override
    public void inject(TestConnectionActivity testConnectionActivity) {
      injectTestConnectionActivity(testConnectionActivity);
    }

    @Override
    public void inject(MedMSpirometerResultPresenter medMSpirometerResultPresenter) {
      injectMedMSpirometerResultPresenter(medMSpirometerResultPresenter);
    }

    @Override
    public void inject(ChangePasswordPresenter changePasswordPresenter) {
      injectChangePasswordPresenter(changePasswordPresenter);
    }

    @Override
    public void inject(ExternalExamPresenter externalExamPresenter) {
      injectExternalExamPresenter(externalExamPresenter);
    }

    @Override
    public void inject(PrepareForSessionPresenter prepareForSessionPresenter) {
      injectPrepareForSessionPresenter(prepareForSessionPresenter);
    }

    @Override
    public void inject(AcademyCongratsPresenter academyCongratsPresenter) {
      injectAcademyCongratsPresenter(academyCongratsPresenter);
    }

    @Override
    public void inject(TestConnectionPresenter testConnectionPresenter) {
      injectTestConnectionPresenter(testConnectionPresenter);
    }

    @Override
    public void inject(CcmPresenter ccmPresenter) {
      injectCcmPresenter(ccmPresenter);
    }

    @Override
    public void inject(AcademySplashPresenter academySplashPresenter) {
      injectAcademySplashPresenter(academySplashPresenter);
    }

    @Override
    public void inject(CheckupBodyView checkupBodyView) {
      injectCheckupBodyView(checkupBodyView);
    }

    @Override
    public void inject(PlayerActivity playerActivity) {
      injectPlayerActivity(playerActivity);
    }

    @Override
    public void inject(AcademyContinueDialog academyContinueDialog) {
      injectAcademyContinueDialog(academyContinueDialog);
    }

    @Override
    public void inject(BrandingHelper brandingHelper) {
      injectBrandingHelper(brandingHelper);
    }

    @Override
    public void inject(JoinVisitAlertPresenter joinVisitAlertPresenter) {
      injectJoinVisitAlertPresenter(joinVisitAlertPresenter);
    }

    /**
     * The analytics reporter implementation gets its fields through this activity-level component,
     * not the app component.
     */
    @Override
    public void inject(FireBaseAnalyticsReporterImpl fireBaseAnalyticsReporterImpl) {
      injectFireBaseAnalyticsReporterImpl(fireBaseAnalyticsReporterImpl);
    }

    @Override
    public void inject(RequestFullScreenIntentPermissionsPresenter requestFullScreenIntentPermissionsPresenter) {
      injectRequestFullScreenIntentPermissionsPresenter(requestFullScreenIntentPermissionsPresenter);
    }

    @Override
    public void inject(AcademyExitDialog academyExitDialog) {
      injectAcademyExitDialog(academyExitDialog);
    }

    @Override
    public void inject(ApproveProfilePreviewPresenter approveProfilePreviewPresenter) {
      injectApproveProfilePreviewPresenter(approveProfilePreviewPresenter);
    }

    @Override
    public void inject(AcademySkipDialog academySkipDialog) {
      injectAcademySkipDialog(academySkipDialog);
    }

    @Override
    public void inject(DeviceConnectivityPresenter deviceConnectivityPresenter) {
      injectDeviceConnectivityPresenter(deviceConnectivityPresenter);
    }

    @Override
    public void inject(AcademyNewContinueDialog academyNewContinueDialog) {
      injectAcademyNewContinueDialog(academyNewContinueDialog);
    }

    @Override
    public void inject(AssistanceDialog assistanceDialog) {
      injectAssistanceDialog(assistanceDialog);
    }

  }

  /**
   * Application-level component that owns every app-wide provider. Activity components read these
   * providers through their parent reference.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * The provider fields are neither final nor private, and the constructor shown does not assign
     * them. All of them must be set before either inject method runs. Each one is dereferenced
     * with get() without a null check, so a single unset field throws a NullPointerException
     * partway through injection and leaves the earlier fields already written.
     */
    Provider<Base64Wrapper> provideBase64WrapperProvider;

    Provider<ToolbarManager> provideToolbarManagerProvider;

    Provider<ContextProvider> provideContextProvider;

    Provider<IntentFilter> provideNetworkChangeIntentFilterProvider;

    Provider<BroadcastReceiver> provideNetworkChangeReceiverProvider;

    Provider<GeneralErrorManager> provideGeneralErrorManagerProvider;

    Provider<IAlertManager> provideAlertManagerProvider;

    Provider<DateUtilHandler> provideDateUtilHandlerImplProvider;

    Provider<TytoBus> provideTytoBusProvider;

    Provider<ConditionManager> provideConditionManagerProvider;

    Provider<PatientController> providePatientControllerProvider;

    Provider<StorageHelper> provideStorageHelperProvider;

    Provider<LoginController> provideLoginControllerProvider;

    Provider<LoginManager> provideLoginManagerProvider;

    Provider<OpenIdConnectManager> provideOpenIdConnectManagerProvider;

    Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;

    Provider<KeepAliveManager> provideKeepAliveManagerProvider;

    Provider<PushNotificationHandler> providePushNotificationHandlerProvider;

    Provider<PushNotificationSurveyController> providePushNotificationSurveyControllerProvider;

    Provider<ExamController> provideExamControllerProvider;

    Provider<MainController> provideMainControllerProvider;

    Provider<StateHolder> provideStateHolderProvider;

    Provider<SettingsController> provideSettingsControllerProvider;

    Provider<SettingsManager> provideSettingsManagerProvider;

    Provider<IDeepLinkHandler> provideIDeepLinkHandlerProvider;

    Provider<OnlineSessionController> provideOnlineSessionControllerProvider;

    Provider<WaitingRoomController> provideWaitingRoomControllerProvider;

    Provider<IActionDispatcher> provideRouterDispatcherProvider;

    Provider<DialogStepRegistry> provideDialogStepRegistryProvider;

    Provider<LiveChatFactory> provideLiveChatFactoryProvider;

    Provider<ActivityMonitor> provideActivityMonitorProvider;

    Provider<WhatToDoController> provideWhatToDoControllerProvider;

    Provider<PublicRepository> providePublicRepositoryProvider;

    Provider<LightTokenRepository> provideLightTokenRepositoryProvider;

    Provider<ExamRepository> provideExamRepositoryProvider;

    Provider<StringRepository> provideStringRepositoryProvider;

    Provider<FeedsController> provideFeedsControllerProvider;

    Provider<DevicePairingController> provideDevicePairingControllerProvider;

    Provider<JoinVisitAlertStep> provideJoinVisitAlertStepProvider;

    Provider<StartSessionController> provideStartSessionControllerProvider;

    Provider<VisitNotificationController> provideVisitNotificationControllerProvider;

    Provider<AcademyStepController> provideAcademyStepControllerProvider;

    Provider<IBrandingDataStore> provideBrandingDataStoreProvider;

    Provider<TytoChatController> provideChatControllerProvider;

    Provider<ServiceController> provideServiceControllerProvider;

    Provider<UserManager> provideUserManagerProvider;

    Provider<TytoFlowUiFactory> provideFlowUiFactoryProvider;

    /**
     * The module is used directly, not through a provider field, when the registration flow
     * manager is injected. It must be set before injectTorbeVikApplication is called.
     */
    private final AppModule appModule;

    /**
     * Fills every injectable field of the application and returns the same instance it was given.
     * Each get() runs at the moment its line executes, so any provider that builds its object on
     * demand builds it in this order. Moving a line can change which object is created first.
     * Calling this twice writes every field again, and whether the second pass reuses the same
     * objects depends on each provider's scoping.
     */
    private TorbeVikApplication injectTorbeVikApplication(TorbeVikApplication application) {
      // The only dependency taken straight from the module's static factory with appModule,
      // bypassing any provider field. Each call of this method asks the module again instead of
      // going through a stored provider.
      TorbeVikApplication_MembersInjector.injectRegistrationFlowManager(application, AppModule_ProvideRegistrationFlowManagerFactory.provideRegistrationFlowManager(appModule));
      // The controllers are injected before the initializer set. Any provider whose get() creates
      // a controller therefore does so before the set is assembled.
      TorbeVikApplication_MembersInjector.injectMainController(application, provideMainControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectExamController(application, provideExamControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectLoginController(application, provideLoginControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectLoginManager(application, provideLoginManagerProvider.get());
      TorbeVikApplication_MembersInjector.injectOnlineSessionController(application, provideOnlineSessionControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectWaitingRoomController(application, provideWaitingRoomControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectWhatToDoController(application, provideWhatToDoControllerProvider.get());
      // The initializer set comes from a method call rather than a provider field. It is assembled
      // each time this line runs.
      TorbeVikApplication_MembersInjector.injectInitializerSet(application, setOfInitializer());
      TorbeVikApplication_MembersInjector.injectServiceController(application, provideServiceControllerProvider.get());
      // The dispatcher and the context provider share their providers with the activity-level
      // injections. The application receives whatever those providers return at this point.
      TorbeVikApplication_MembersInjector.injectDispatcher(application, provideRouterDispatcherProvider.get());
      TorbeVikApplication_MembersInjector.injectContextProvider(application, provideContextProvider.get());
      // The network change receiver and its intent filter are injected as two separate values.
      // They come from two different providers, so nothing here ties one to the other.
      TorbeVikApplication_MembersInjector.injectNetworkChangeReceiver(application, provideNetworkChangeReceiverProvider.get());
      TorbeVikApplication_MembersInjector.injectNetworkChangeIntentFilter(application, provideNetworkChangeIntentFilterProvider.get());
      TorbeVikApplication_MembersInjector.injectAlertManager(application, provideAlertManagerProvider.get());
      TorbeVikApplication_MembersInjector.injectAnalyticsReporter(application, provideAnalyticsManagerProvider.get());
      TorbeVikApplication_MembersInjector.injectSettingsController(application, provideSettingsControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectSettingsManager(application, provideSettingsManagerProvider.get());
      TorbeVikApplication_MembersInjector.injectToolbarManager(application, provideToolbarManagerProvider.get());
      // The dialog registry is injected after the toolbar manager. Any provider that builds these
      // objects on demand builds them in that order.
      TorbeVikApplication_MembersInjector.injectDialogRegistry(application, provideDialogStepRegistryProvider.get());
      TorbeVikApplication_MembersInjector.injectActivityMonitor(application, provideActivityMonitorProvider.get());
      TorbeVikApplication_MembersInjector.injectPatientsController(application, providePatientControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectStorageHelper(application, provideStorageHelperProvider.get());
      TorbeVikApplication_MembersInjector.injectConditionManager(application, provideConditionManagerProvider.get());
      // The OpenID Connect manager is injected after the storage helper and the condition manager.
      TorbeVikApplication_MembersInjector.injectOpenIdConnectManager(application, provideOpenIdConnectManagerProvider.get());
      TorbeVikApplication_MembersInjector.injectPushNotificationSurveyController(application, providePushNotificationSurveyControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectKeepAliveManager(application, provideKeepAliveManagerProvider.get());
      TorbeVikApplication_MembersInjector.injectGeneralErrorManager(application, provideGeneralErrorManagerProvider.get());
      TorbeVikApplication_MembersInjector.injectFeedsController(application, provideFeedsControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectDevicePairingController(application, provideDevicePairingControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectJoinVisitAlertStep(application, provideJoinVisitAlertStepProvider.get());
      TorbeVikApplication_MembersInjector.injectStartSessionController(application, provideStartSessionControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectVisitNotificationController(application, provideVisitNotificationControllerProvider.get());
      TorbeVikApplication_MembersInjector.injectAcademyStepController(application, provideAcademyStepControllerProvider.get());
      // Like the initializer set, the academy flow manager comes from a method call, not a
      // provider field.
      TorbeVikApplication_MembersInjector.injectAcademyNewFlowManager(application, academyNewFlowManager());
      TorbeVikApplication_MembersInjector.injectBrandingDataStore(application, provideBrandingDataStoreProvider.get());
      // The state holder is injected late in the sequence. Any controller created earlier by its
      // provider already exists before this field is set.
      TorbeVikApplication_MembersInjector.injectStateHolder(application, provideStateHolderProvider.get());
      TorbeVikApplication_MembersInjector.injectExamRepository(application, provideExamRepositoryProvider.get());
      TorbeVikApplication_MembersInjector.injectDeepLinkHandler(application, provideIDeepLinkHandlerProvider.get());
      TorbeVikApplication_MembersInjector.injectUserManager(application, provideUserManagerProvider.get());
      TorbeVikApplication_MembersInjector.injectPublicRepository(application, providePublicRepositoryProvider.get());
      TorbeVikApplication_MembersInjector.injectLightTokenRepository(application, provideLightTokenRepositoryProvider.get());
      // The bus is injected after most of the controllers that may post to it. Injecting it only
      // sets the field and does not subscribe anything.
      TorbeVikApplication_MembersInjector.injectTytoBus(application, provideTytoBusProvider.get());
      TorbeVikApplication_MembersInjector.injectLiveChatFactory(application, provideLiveChatFactoryProvider.get());
      TorbeVikApplication_MembersInjector.injectTytoFlowUiFactory(application, provideFlowUiFactoryProvider.get());
      TorbeVikApplication_MembersInjector.injectPushNotificationHandler(application, providePushNotificationHandlerProvider.get());
      // The Base64 wrapper and the date helper are injected near the end. Their position matters
      // only if their providers depend on objects created earlier in this method.
      TorbeVikApplication_MembersInjector.injectBase64Wrapper(application, provideBase64WrapperProvider.get());
      TorbeVikApplication_MembersInjector.injectDateUtilHandler(application, provideDateUtilHandlerImplProvider.get());
      // The chat controller is the last field written. If any earlier get() throws, this field and
      // every later one stay unset.
      TorbeVikApplication_MembersInjector.injectChatController(application, provideChatControllerProvider.get());
      // The argument is returned unchanged, so a caller can inject and use the result in one
      // expression.
      return application;
    }

    /**
     * Gives a string retriever its context provider and string repository, then returns the same
     * instance. The context provider field is the same one used for the application, so both
     * receive whatever it returns.
     */
    private StringsRetriever.Retriever injectRetriever(StringsRetriever.Retriever retriever) {
      StringsRetriever_Retriever_MembersInjector.injectContextProvider(retriever, provideContextProvider.get());
      // The repository is read after the context provider. If both providers build on demand, that
      // is the order in which they are created.
      StringsRetriever_Retriever_MembersInjector.injectStringRepository(retriever, provideStringRepositoryProvider.get());
      return retriever;
    }
  }
}
