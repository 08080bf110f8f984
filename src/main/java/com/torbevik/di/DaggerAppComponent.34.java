package com.torbevik.di;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import com.google.gson.Gson;
import com.torbevik.core.install_referrer.InstallReferrerWrapper;
import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.core.parser.JsonParser;
import com.torbevik.core.string_retriever.StringRepository;
import com.torbevik.core.uri.UriParser;
import com.torbevik.data.UserStorage;
import com.torbevik.data.api.call_participant.TytoCallParticipantApi;
import com.torbevik.data.api.kiosk.KioskApi;
import com.torbevik.data.api.light_token.LightTokenApi;
import com.torbevik.data.api.message.MessageApi;
import com.torbevik.data.api.password.PasswordApi;
import com.torbevik.data.api.patient.PatientApi;
import com.torbevik.data.api.public_api.PublicApi;
import com.torbevik.data.api.security.SecurityApi;
import com.torbevik.data.api.survey.SurveyApi;
import com.torbevik.data.api.tasks.CcmApi;
import com.torbevik.data.api.user.UserApi;
import com.torbevik.data.api.visit.VisitApi;
import com.torbevik.data.repository.kiosk.KioskRepository;
import com.torbevik.data.repository.light_token.LightTokenRepository;
import com.torbevik.data.repository.message.MessageRepository;
import com.torbevik.data.repository.ocr.OcrRepository;
import com.torbevik.data.repository.password.PasswordRepository;
import com.torbevik.data.repository.patient.PatientRepository;
import com.torbevik.data.repository.public_repository.PublicRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.data.repository.survey.SurveyRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.add_guest.TytoCallParticipantManager;
import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.device_management.TytoReportUserGeoLocationUseCase;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.flow.SmartCheckupFlowManager;
import com.torbevik.domain.flow.TytoTeladocFlowManager;
import com.torbevik.domain.help.HelpManager;
import com.torbevik.domain.history.PatientsHistoryController;
import com.torbevik.domain.insights.InsightsFactory;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.insights.InsightsScreenDataFactory;
import com.torbevik.domain.interfaces.AnalyticsReporter;
import com.torbevik.domain.interfaces.IActivityMonitor;
import com.torbevik.domain.interfaces.LocaleHelper;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.jni.TytoNativeLibBridge;
import com.torbevik.domain.keep_alive.KeepAliveManager;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.message.MessageManager;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.multi_providers.MultiProvidersController;
import com.torbevik.domain.network_latency.NetworkLatencyManager;
import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.online.OnlineSessionController;
import com.torbevik.domain.online.OnlineSessionCsDataChannelController;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.online.poll.PollManager;
import com.torbevik.domain.online.start.StartSessionController;
import com.torbevik.domain.password.PasswordManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.practice_mode.PracticeModeManager;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.remote_files.RemoteFilesManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_selection.TytoServiceSelectionStateHolder;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.settings.persistence.SettingsPersistedManager;
import com.torbevik.domain.sound.TytoSoundPlayer;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.domain.survey.pn.PushNotificationSurveyController;
import com.torbevik.domain.text.TytoTextManager;
import com.torbevik.domain.text.TytoUrlText;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.visit.join.JoinVisitAlertStep;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;
import com.torbevik.domain.visit.notification.VisitNotificationController;
import com.torbevik.domain.waiting_room.WaitingRoomController;
import com.torbevik.feature.night_light.managers.INightLightManager;
import com.torbevik.feature.night_light.model.INightLightStorage;
import com.torbevik.feature.pro_visits_consent.domain.TytoProVisitConsentController;
import com.torbevik.feature.telemetry.TytoTelemetry;
import com.torbevik.feature.telemetry.TytoTelemetryWrapper;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.feature.onboarding.OnboardingModuleFactory;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.initializer.Initializer;
import com.torbevik.medm.MedMManager;
import com.torbevik.ui.deeplink.IDeepLinkHandler;
import com.torbevik.ui.helper.resources.TytoResourcesStrategyManager;
import com.torbevik.ui.livechat.LiveChatFactory;
import com.torbevik.ui.main.feeds.core.parser.transformer.FeedsCellTransformer;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.IActionProcessor;
import com.torbevik.ui.router.OpenExamsDetailsActionProcessor;
import com.torbevik.ui.router.OpenVisitInfoActionProcessor;
import com.torbevik.ui.router.OpenVisitWebInfoActionProcessor;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.utils.RingtoneHelper;
import com.torbevik.utils.open_id_connect.OpenIdConnectManager;
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient;
import dagger.internal.Provider;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Only the nested implementation lives here. Being final, this class cannot be subclassed to swap
 * in other wiring.
 */
public final class DaggerAppComponent {

    /**
     * The class is private, so code outside this file can see an instance only as AppComponent.
     * Every field holds a dagger.internal.Provider rather than the object itself, so an object is
     * produced only when get() is called. The fields are not final and start out null, so calling
     * get() on one before it is assigned throws NullPointerException.
     */
    private static final class AppComponentImpl implements AppComponent {
        Provider<HelpManager> provideHelpManagerProvider;

        Provider<LocaleHelper> provideLocaleHelperProvider;

        Provider<PlatformInfo> providePlatformInfoProvider;

        Provider<StateHolder> provideStateHolderProvider;

        Provider<SettingsManager> provideSettingsManagerProvider;

        Provider<OnboardingModuleFactory> provideOnboardingModuleFactoryProvider;

        Provider<OnboardingModuleManager> provideOnboardingModuleManagerProvider;

        Provider<NetworkAnalyzer> provideNetworkAnalyzerProvider;

        Provider<NetworkLatencyManager> provideNetworkLatencyManagerProvider;

        Provider<SurveyManager> provideSurveyManagerProvider;

        Provider<StepRegistry> provideStepRegistryProvider;

        Provider<StringRepository> provideStringRepositoryProvider;

        /**
         * This is the first of several Initializer providers. The type is the same for all of
         * them, so only the field name says which initializer a slot holds. Wiring one in place of
         * another still compiles and fails only at run time.
         */
        Provider<Initializer> provideStringRetriverInitializerProvider;

        /**
         * The headers, host and retry interceptors all share the Interceptor type. As with the
         * initializers, a swapped assignment among these three fields is not caught by the
         * compiler.
         */
        Provider<Interceptor> provideHeadersInterceptorProvider;

        Provider<UriParser> provideUriParserProvider;

        Provider<Interceptor> provideHostInterceptorProvider;

        Provider<Interceptor> provideRetryInterceptorProvider;

        Provider<OkHttpClient> provideOkHttpClientProvider;

        Provider<Gson> provideGsonProvider;

        Provider<Retrofit> provideRetrofitProvider;

        Provider<MessageApi> provideMessageApiProvider;

        Provider<MessageRepository> provideMessageRepositoryProvider;

        Provider<LoginManager> provideLoginManagerProvider;

        Provider<MessageManager> provideMessageManagerProvider;

        Provider<IActivityMonitor> provideIActivityMonitorProvider;

        /**
         * The local and mix-panel reporters are both bound as AnalyticsReporter. Code that needs
         * one particular reporter must read the matching field, because the type alone does not
         * pick it.
         */
        Provider<AnalyticsReporter> provideLocalAnalyticsReporterProvider;

        Provider<AnalyticsReporter> provideMixPanelAnalyticsReporterProvider;

        Provider<UserStorage> provideUserStorageProvider;

        Provider<LoginController> provideLoginControllerProvider;

        Provider<RemoteFilesManager> provideRemoteFilesManagerProvider;

        Provider<TytoBus> provideTytoBusProvider;

        Provider<PlatformDelegate> providePlatformDelegateProvider;

        Provider<Initializer> provideNetworkConnectivityStateInitializerProvider;

        Provider<RingtoneHelper> provideRingtoneHelperProvider;

        Provider<Initializer> provideUncaughtExceptionHandlerInitializerProvider;

        Provider<Initializer> provideVectorResourceInitializerProvider;

        Provider<TytoTelemetry> provideTytoTelemetryProvider;

        Provider<Initializer> provideTytoTelemetryInitializerProvider;

        Provider<TytoTelemetryWrapper> provideTytoTelemetryWrapperProvider;

        Provider<Initializer> provideTytoNotificationsChannelsInitializerProvider;

        Provider<Initializer> provideIceLinkLoggerInitializerProvider;

        Provider<StorageHelper> provideStorageHelperProvider;

        Provider<TelephonyManager> provideTelephonyManagerProvider;

        Provider<IAndroidLocationManager> provideLocationManagerProvider;

        Provider<KeepAliveManager> provideKeepAliveManagerProvider;

        Provider<Initializer> provideLogInitializerProvider;

        Provider<JsonParser> provideJsonParserProvider;

        Provider<TytoStateHolders> provideTytoStateHoldersProvider;

        Provider<TrainingTracker> provideTrainingTrackerProvider;

        Provider<LiveChatFactory> provideLiveChatFactoryProvider;

        Provider<IRegistrationFlowManager> provideRegistrationFlowManagerProvider;

        Provider<ToolbarManager> provideToolbarManagerProvider;

        Provider<MainController> provideMainControllerProvider;

        Provider<Initializer> provideRxJavaInitializerProvider;

        Provider<ServiceController> provideServiceControllerProvider;

        Provider<SettingsPersistedManager> provideSettingsPersistedManagerProvider;

        Provider<SettingsController> provideSettingsControllerProvider;

        Provider<PublicApi> providePublicApiProvider;

        Provider<PublicRepository> providePublicRepositoryProvider;

        Provider<PublicManager> providePublicManagerProvider;

        Provider<SurveyApi> provideSurveyApiProvider;

        Provider<SurveyRepository> provideSurveyRepositoryProvider;

        Provider<CcmApi> provideTaskApiProvider;

        Provider<CcmRepository> provideTasksRepositoryProvider;

        Provider<SecurityApi> provideSecurityApiProvider;

        Provider<SecurityRepository> provideSecurityRepositoryProvider;

        /**
         * This is a second Retrofit binding, distinct from provideRetrofitProvider. Both fields
         * have the same type, so using one where the other belongs compiles without complaint.
         */
        Provider<Retrofit> provideLightTokenRetrofitProvider;

        Provider<LightTokenApi> provideLightTokenApiProvider;

        Provider<LightTokenRepository> provideLightTokenRepositoryProvider;

        Provider<PracticeModeManager> providePracticeModeManagerProvider;

        Provider<OcrRepository> provideOcrRepositoryProvider;

        Provider<MedMManager> provideMedMManagerProvider;

        Provider<UnidentifiedExamsManager> provideUnidentifiedExamsManagerProvider;

        Provider<VisitApi> provideVisitApiProvider;

        Provider<VisitRepository> provideVisitRepositoryProvider;

        Provider<UserApi> provideUserApiProvider;

        Provider<UserRepository> provideUserRepositoryProvider;

        Provider<PasswordRepository> providePasswordRepositoryProvider;

        Provider<PatientApi> providePatientApiProvider;

        Provider<PatientRepository> providePatientRepositoryProvider;

        Provider<PatientManager> providePatientManagerProvider;

        Provider<PatientController> providePatientControllerProvider;

        Provider<KioskApi> provideKioskApiProvider;

        Provider<KioskRepository> provideKioskRepositoryProvider;

        Provider<SmartCheckupFlowManager> provideSmartCheckupFLowManagerProvider;

        Provider<PushNotificationHandler> providePushNotificationHandlerProvider;

        Provider<OnlineSessionController> provideOnlineSessionControllerProvider;

        Provider<StartSessionController> provideStartSessionControllerProvider;

        Provider<OpenIdConnectManager> provideOpenIdConnectManagerProvider;

        Provider<OnlineSessionManager> provideOnlineSessionManagerProvider;

        /**
         * These are Android framework types. A BroadcastReceiver gets only the broadcasts whose
         * actions match the IntentFilter it is registered with.
         */
        Provider<BroadcastReceiver> provideNetworkChangeReceiverProvider;

        Provider<IntentFilter> provideNetworkChangeIntentFilterProvider;

        Provider<PushNotificationSurveyController> providePushNotificationSurveyControllerProvider;

        Provider<TytoReportUserGeoLocationUseCase> provideTytoReportUserGeoLocationUseCaseProvider;

        Provider<IActionDispatcher> provideRouterDispatcherProvider;

        Provider<PasswordApi> providePasswordApiProvider;

        Provider<PasswordManager> providePasswordManagerProvider;

        Provider<ISignalingServiceWebSocketClient> provideISignalingServiceWebSocketClientProvider;

        Provider<OnlineSessionCsDataChannelController> provideOnlineSessionCsDataChannelControllerProvider;

        Provider<PollManager> providePollManagerProvider;

        Provider<PatientsHistoryController> providePatientsHistoryControllerProvider;

        /**
         * The two TytoUrlText providers share a type and differ only by name, partner app name
         * versus partner app name or healthcare. Keep each reader on the field it expects.
         */
        Provider<TytoUrlText> provideTytoUrlTextPartnerAppNameProvider;

        Provider<TytoUrlText> provideTytoUrlTextPartnerAppNameOrHealthcareProvider;

        Provider<InsightsScreenDataFactory> provideInsightsScreenDataFactoryProvider;

        Provider<InsightsFactory> provideInsightsFactoryProvider;

        /**
         * Both cell transformers share the FeedsCellTransformer type, so the field name is the
         * only thing separating the offline start-exam cell from the schedule-visit cell.
         */
        Provider<FeedsCellTransformer> provideOfflineDlStartExamCellTypeTransformerProvider;

        Provider<FeedsCellTransformer> provideScheduleVisitCellTypeTransformerProvider;

        Provider<InsightsManager> provideInsightsManagerProvider;

        Provider<TytoServiceOptionsManager> provideTytoServiceTypeManagerProvider;

        Provider<TytoTextManager> provideTytoTextManagerProvider;

        Provider<TytoResourcesStrategyManager> provideTytoResourcesStrategyManagerProvider;

        Provider<TytoExternalInstructionsManager> provideTytoExternalInstructionsManagerProvider;

        Provider<UserManager> provideUserManagerProvider;

        Provider<TytoCallParticipantApi> provideTytoCallParticipantApiProvider;

        Provider<TytoCallParticipantManager> provideTytoCallParticipantManagerProvider;

        Provider<TytoServiceLinesDataHolder> provideTytoServicesManagerProvider;

        Provider<TytoTeladocFlowManager> provideTeladocFlowManagerProvider;

        Provider<WaitingRoomController> provideWaitingRoomControllerProvider;

        /**
         * This is one of four TytoPushNotificationHandler providers; the other three are the
         * kiosk, organization-not-linked and unidentified-exam handlers. Because they share a
         * type, which handler runs depends solely on which field is read.
         */
        Provider<TytoPushNotificationHandler> provideTytoScheduledVisitPushNotificationHandlerProvider;

        Provider<JoinVisitAlertStep> provideJoinVisitAlertStepProvider;

        Provider<MultiProvidersController> provideMultiProvidersControllerProvider;

        Provider<VisitNotificationNotesManager> provideVisitNotificationNotesManagerProvider;

        Provider<TytoServiceSelectionStateHolder> provideTytoServiceSelectionStateHolderProvider;

        Provider<VisitNotificationController> provideVisitNotificationControllerProvider;

        Provider<TytoProVisitConsentController> provideProVisitConsentControllerProvider;

        Provider<TytoSoundPlayer> provideSoundPlayerProvider;

        /**
         * This begins a long run of providers that all have the Command type. The compiler cannot
         * catch a command wired under the wrong field, so check names carefully when adding or
         * reordering entries.
         */
        Provider<Command> provideOpenLlmChatCommandCommandProvider;

        Provider<Command> providePersonalizeFamilyProfileCommandProvider;

        Provider<Command> provideOpenOnboardingModuleCommandProvider;

        Provider<Command> provideScheduledVisitFromExternalLinkCommandProvider;

        Provider<Command> provideStartSmartCheckupCommandProvider;

        Provider<Command> provideStartVisitFollowupCommandProvider;

        Provider<Command> provideStartAsNeededExamCommandProvider;

        Provider<Command> provideOpenFeedsScheduledVisitCommandProvider;

        Provider<Command> provideStartCcmOptInFlowCommandProvider;

        Provider<Command> provideStartCcmFamilyHealthProfileChatCommandProvider;

        Provider<Command> provideOpenPartnerAppCommandProvider;

        Provider<Command> provideOpenPartnerAppWithoutLogoutCommandProvider;

        Provider<Command> provideGoToSelectNetworkTypeCommandProvider;

        Provider<Command> provideGoToTurnOnHotspotCommandProvider;

        Provider<Command> provideGoToUserManualCommandProvider;

        Provider<Command> provideGoToTutorialsPageCommandProvider;

        Provider<Command> provideGoToSupportPageCommandProvider;

        Provider<Command> provideGoToPersonalSettingsCommandProvider;

        Provider<Command> provideGoToResetPasswordCommandProvider;

        Provider<Command> provideOpenCareCenterSettingsCommandProvider;

        Provider<Command> provideOpenPatientListCommandProvider;

        Provider<Command> provideOpenHowToAddEpicPatientCommandProvider;

        Provider<Command> provideOpenPatientInboxDlCommandProvider;

        Provider<Command> provideStartOnboardingModuleCommandProvider;

        Provider<Command> provideStartAsthmaHubCommandProvider;

        Provider<Command> provideShowPatientDashboardCommandProvider;

        Provider<Command> provideStartOfflineDlCommandProvider;

        Provider<Command> provideShowMedicalConditionSurveyCommandProvider;

        /**
         * These handlers share their type with the scheduled-visit handler.
         */
        Provider<TytoPushNotificationHandler> provideKioskPushNotificationHandlerProvider;

        Provider<TytoPushNotificationHandler> provideTytoOrganizationNotLinkedPushNotificationHandlerProvider;

        Provider<TytoPushNotificationHandler> provideTytoUnidentifiedExamPushNotificationHandlerProvider;

        /**
         * These are more Command providers, with the same type and the same risk as the group
         * above.
         */
        Provider<Command> provideOpenMultiProvidersCommandProvider;

        Provider<Command> provideShowRemindersCommandProvider;

        Provider<Command> provideShowTrendsCommandProvider;

        Provider<Command> provideResumeAsthmaHubCommandProvider;

        Provider<Command> provideShowActScoreCommandProvider;

        Provider<Command> provideShowDiaryCommandProvider;

        Provider<Command> provideShowExternalInstructionsCommandProvider;

        /**
         * This starts the TytoCondition providers. Every condition has the same type, so a
         * condition read from the wrong field still type-checks but gives the wrong answer.
         */
        Provider<TytoCondition> provideTytoExperienceAvailableConditionProvider;

        Provider<TytoCondition> provideTytoFamilyMembersAvailableConditionProvider;

        Provider<TytoCondition> provideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentialsProvider;

        Provider<TytoCondition> provideTytoPairingEnabledConditionProvider;

        Provider<TytoCondition> provideTytoPairingAvailableConditionProvider;

        Provider<TytoCondition> provideTytoHealthProfileFinishedConditionProvider;

        Provider<TytoCondition> provideTytoExperienceFinishedConditionProvider;

        Provider<TytoCondition> provideTytoLungsExperienceFinishedConditionProvider;

        Provider<TytoCondition> provideTytoFamilyMembersFinishedConditionProvider;

        Provider<TytoCondition> provideShowOnboardingHubFeedsCardConditionProvider;

        Provider<TytoCondition> provideShowAsthmaHubCardConditionProvider;

        Provider<TytoCondition> provideHasPartnerAppUrlConditionProvider;

        Provider<TytoCondition> provideTytoTrainingVisitEnabledConditionProvider;

        Provider<TytoCondition> provideTytoModuleDependenciesVisibilityConditionProvider;

        Provider<TytoCondition> provideTytoModuleDependenciesFinishedConditionProvider;

        Provider<TytoCondition> provideTytoBinaryHubConditionProvider;

        Provider<TytoCondition> provideIsPatientSelectedAndOptedInToAsthmaConditionProvider;

        Provider<TytoCondition> provideIsPatientAsthmaProgramPersonalizedConditionProvider;

        Provider<TytoCondition> provideTytoShowScheduleVisitConditionProvider;

        Provider<TytoCondition> provideTytoHealthProfileAvailableConditionProvider;

        Provider<TytoCondition> provideTytoShowMultiProviderCardConditionProvider;

        Provider<TytoCondition> provideTytoHasExternalInstructionsConditionProvider;

        Provider<TytoCondition> provideTytoShowDeviceStatusBatteryConditionProvider;

        Provider<InstallReferrerWrapper> provideInstallReferrerWrapperProvider;

        Provider<TytoNativeLibBridge> provideTytoNativeLibBridgeProvider;

        Provider<IDeepLinkHandler> provideIDeepLinkHandlerProvider;

        Provider<INightLightStorage> provideINightLightStorageProvider;

        Provider<INightLightManager> provideNightLightManagerProvider;

        /**
         * Each key is a String. Each value is a Kotlin function that takes an Object and a
         * String-to-String map and returns Unit, so the caller gets no result back. Looking up a
         * missing key in a Map returns null rather than throwing.
         */
        Provider<Map<String, Function2<Object, Map<String, String>, Unit>>> provideNativeMapProvider;

        Provider<IActionProcessor> provideNativeRunnerProcessorProvider;

        /**
         * This provider exposes the concrete OpenExamsDetailsActionProcessor type, while the one
         * just below exposes IActionProcessor. Code that needs members only the class has must use
         * this field.
         */
        Provider<OpenExamsDetailsActionProcessor> provideOpenExamsDetailsActionProcessor2Provider;

        Provider<IActionProcessor> provideOpenExamsDetailsActionProcessorProvider;

        /**
         * This follows the same split as the exams-details pair: this field is the concrete class,
         * and the next one is the interface.
         */
        Provider<OpenVisitInfoActionProcessor> provideOpenVisitInfoActionProcessor2Provider;

        Provider<IActionProcessor> provideOpenVisitInfoActionProcessorProvider;

        /**
         * The web-info processor follows the same split: the concrete type comes first, then the
         * IActionProcessor view.
         */
        Provider<OpenVisitWebInfoActionProcessor> provideOpenVisitWebInfoActionProcessor2Provider;

        Provider<IActionProcessor> provideOpenVisitWebInfoActionProcessorProvider;

        /**
         * This shares the IActionProcessor type with the native runner and the three
         * interface-typed processors above, so only the field name selects it.
         */
        Provider<IActionProcessor> provideSystemActionProcessorProvider;
    }
}
