package com.torbevik.di;
import android.content.Context;
import com.google.gson.Gson;
import com.torbevik.core.executor.Executor;
import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.data.api.configuration.ConfigurationApi;
import com.torbevik.data.api.general.GeneralApi;
import com.torbevik.data.api.message.MessageApi;
import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.feeds.FeedsRepository;
import com.torbevik.data.repository.message.MessageRepository;
import com.torbevik.data.repository.ocr.OcrRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.AppModule_ProvideExecutorFactory;
import com.torbevik.di.module.AppModule_ProvideOpenIdConnectManagerFactory;
import com.torbevik.di.module.AppModule_ProvideRegistrationFlowManagerFactory;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.CommandModule_ProvideGoToEnterWifiNameWizardCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToEnterWifiPasswordWizardCommandFactory;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DataModule_ProvideChatApiFactory;
import com.torbevik.di.module.DataModule_ProvideChatRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideConfigurationApiFactory;
import com.torbevik.di.module.DataModule_ProvideFeedsRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideGeneralApiFactory;
import com.torbevik.di.module.DataModule_ProvideMessageApiFactory;
import com.torbevik.di.module.DataModule_ProvideMessageRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideOcrRepositoryFactory;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_ProvideChatControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideChatEngineFactory;
import com.torbevik.di.module.DomainModule_ProvideClinicianDashboardManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideGeneralErrorManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideLoginManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideMainControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideMessageManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideOnlineSessionControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideOnlineSessionCsDataChannelControllerFactory;
import com.torbevik.di.module.DomainModule_ProvidePracticeModeManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideTytoReportUserGeoLocationUseCaseFactory;
import com.torbevik.di.module.FeedsModule;
import com.torbevik.di.module.FeedsModule_ProvideFeedsControllerFactory;
import com.torbevik.di.module.FlowModule;
import com.torbevik.di.module.InitializerModule;
import com.torbevik.di.module.NetworkModule;
import com.torbevik.di.module.ResourceModule;
import com.torbevik.di.module.RouterModule;
import com.torbevik.di.module.StorageModule;
import com.torbevik.di.module.TextModule;
import com.torbevik.di.module.ViewModule;
import com.torbevik.di.module.WifiModule;
import com.torbevik.di.module.WizardModule;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.add_guest.TytoCallParticipantManager;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device_management.TytoReportUserGeoLocationUseCase;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.feeds.FeedsController;
import com.torbevik.domain.first_time_use.FirstTimeUseFlowManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.general_error.GeneralErrorManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.IActivityMonitor;
import com.torbevik.domain.interfaces.LocaleHelper;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.jni.TytoNativeLibBridge;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.message.MessageManager;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.network_latency.NetworkLatencyManager;
import com.torbevik.domain.online.OnlineSessionController;
import com.torbevik.domain.online.OnlineSessionCsDataChannelController;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.practice_mode.PracticeModeManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.feature.chat.data.TytoChatApi;
import com.torbevik.feature.chat.data.TytoChatRepository;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.medm.MedMManager;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.main.feeds.core.parser.FeedsParser;
import com.torbevik.ui.onboarding.experience.ChatEngine;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;
import com.torbevik.utils.open_id_connect.OpenIdConnectManager;
import com.torbevik.web_rtc.chimeNativeSdk.PatientStatusHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Holds the generated component implementation. Each binding is reached through a provider field,
 * and no object is built until something calls get() on one of them.
 */
public final class DaggerAppComponent {
  /**
   * Each field holds the provider for one binding. A factory's create() copies the field's value
   * at the moment it is called, so a field must be assigned before any line that passes it in.
   * Assigning it later does not reach factories already created, and they keep whatever value the
   * field had then.
   */
  private static final class AppComponentImpl implements AppComponent {
    Provider<PatientStatusHolder> patientStatusHolderProvider;

    Provider<AcademyManager> provideAcademyManagerProvider;

    Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;

    Provider<Context> provideApplicationContextProvider;

    Provider<TytoChatApi> provideChatApiProvider;

    Provider<TytoChatController> provideChatControllerProvider;

    Provider<ChatEngine> provideChatEngineProvider;

    Provider<TytoChatRepository> provideChatRepositoryProvider;

    Provider<CheckupManager> provideCheckupManagerProvider;

    Provider<TytoClinicianDashboardManager> provideClinicianDashboardManagerProvider;

    Provider<ClinicianRepository> provideClinicianRepositoryProvider;

    Provider<ConditionManager> provideConditionManagerProvider;

    Provider<ConfigurationApi> provideConfigurationApiProvider;

    Provider<ContextProvider> provideContextProvider;

    Provider<DataStore> provideDataStoreProvider;

    Provider<DeviceManager> provideDeviceManagerProvider;

    Provider<DialogStepRegistry> provideDialogStepRegistryProvider;

    Provider<DispatchUtilHandler> provideDispatchUtilHandlerProvider;

    Provider<ExamManager> provideExamManagerProvider;

    Provider<ExamRepository> provideExamRepositoryProvider;

    Provider<Executor> provideExecutorProvider;

    Provider<FeedsController> provideFeedsControllerProvider;

    Provider<FeedsParser> provideFeedsParserProvider;

    Provider<FeedsRepository> provideFeedsRepositoryProvider;

    Provider<FirstTimeUseFlowManager> provideFirstTimeUseFlowManagerProvider;

    Provider<FlowManager> provideFlowManagerProvider;

    Provider<GeneralApi> provideGeneralApiProvider;

    Provider<GeneralErrorManager> provideGeneralErrorManagerProvider;

    Provider<GoToCommandFacade> provideGoToCommandFacadeProvider;

    /**
     * Both wizard commands have the type Command and differ only by field. Swapping the two fields
     * would still compile but would hand out the other command.
     */
    Provider<Command> provideGoToEnterWifiNameWizardCommandProvider;

    Provider<Command> provideGoToEnterWifiPasswordWizardCommandProvider;

    Provider<Gson> provideGsonProvider;

    Provider<IActivityMonitor> provideIActivityMonitorProvider;

    Provider<LocaleHelper> provideLocaleHelperProvider;

    Provider<IAndroidLocationManager> provideLocationManagerProvider;

    Provider<LoginManager> provideLoginManagerProvider;

    Provider<MainController> provideMainControllerProvider;

    Provider<MedMManager> provideMedMManagerProvider;

    Provider<MessageApi> provideMessageApiProvider;

    Provider<MessageManager> provideMessageManagerProvider;

    Provider<MessageRepository> provideMessageRepositoryProvider;

    Provider<NetworkLatencyManager> provideNetworkLatencyManagerProvider;

    Provider<OcrRepository> provideOcrRepositoryProvider;

    Provider<OnboardingModuleManager> provideOnboardingModuleManagerProvider;

    Provider<OnlineSessionController> provideOnlineSessionControllerProvider;

    Provider<OnlineSessionCsDataChannelController> provideOnlineSessionCsDataChannelControllerProvider;

    Provider<OnlineSessionManager> provideOnlineSessionManagerProvider;

    Provider<OpenIdConnectManager> provideOpenIdConnectManagerProvider;

    Provider<PatientManager> providePatientManagerProvider;

    Provider<PlatformDelegate> providePlatformDelegateProvider;

    Provider<PlatformInfo> providePlatformInfoProvider;

    Provider<PracticeModeManager> providePracticeModeManagerProvider;

    Provider<IRegistrationFlowManager> provideRegistrationFlowManagerProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<IActionDispatcher> provideRouterDispatcherProvider;

    Provider<SecurityRepository> provideSecurityRepositoryProvider;

    Provider<ServiceController> provideServiceControllerProvider;

    Provider<SettingsManager> provideSettingsManagerProvider;

    Provider<StateHolder> provideStateHolderProvider;

    Provider<StorageHelper> provideStorageHelperProvider;

    Provider<TytoCallParticipantManager> provideTytoCallParticipantManagerProvider;

    Provider<TytoExternalInstructionsManager> provideTytoExternalInstructionsManagerProvider;

    Provider<TytoNativeLibBridge> provideTytoNativeLibBridgeProvider;

    Provider<TytoReportUserGeoLocationUseCase> provideTytoReportUserGeoLocationUseCaseProvider;

    Provider<TytoServiceLinesDataHolder> provideTytoServicesManagerProvider;

    Provider<TytoStateHolders> provideTytoStateHoldersProvider;

    Provider<UnidentifiedExamsManager> provideUnidentifiedExamsManagerProvider;

    Provider<UserManager> provideUserManagerProvider;

    Provider<UserRepository> provideUserRepositoryProvider;

    /**
     * Wires providers only and constructs nothing. Objects are created lazily on the first get().
     * The assignments run in dependency order. Provider fields read here but not assigned here
     * must already be set before this method runs.
     */
    private void initialize7(final AppModule appModuleParam, final RouterModule routerModuleParam,
        final CommandModule commandModuleParam, final CrossPlatformModule crossPlatformModuleParam,
        final NetworkModule networkModuleParam, final StorageModule storageModuleParam,
        final WifiModule wifiModuleParam, final ResourceModule resourceModuleParam,
        final ViewModule viewModuleParam, final WizardModule wizardModuleParam,
        final FlowModule flowModuleParam, final DataModule dataModuleParam,
        final DomainModule domainModuleParam, final FeedsModule feedsModuleParam,
        final ConditionModule conditionModuleParam, final TextModule textModuleParam,
        final DeeplinkModule deeplinkModuleParam, final InitializerModule initializerModuleParam) {
      // Assigned first because the online session controller factory on the next line takes this
      // provider. Reversing the two lines would leave that factory holding the field's earlier
      // value.
      this.provideOnlineSessionCsDataChannelControllerProvider = DoubleCheck.provider(DomainModule_ProvideOnlineSessionCsDataChannelControllerFactory.create(domainModuleParam));
      // Takes 15 providers, and only the data channel controller among them is assigned in this
      // method. DoubleCheck makes the general error manager and every other consumer share one
      // controller instance.
      this.provideOnlineSessionControllerProvider = DoubleCheck.provider(DomainModule_ProvideOnlineSessionControllerFactory.create(domainModuleParam, providePatientManagerProvider, provideStateHolderProvider, provideRouterDispatcherProvider, provideOnlineSessionManagerProvider, provideFlowManagerProvider, provideSettingsManagerProvider, provideCheckupManagerProvider, provideServiceControllerProvider, provideDeviceManagerProvider, provideNetworkLatencyManagerProvider, patientStatusHolderProvider, provideOnlineSessionCsDataChannelControllerProvider, provideTytoCallParticipantManagerProvider, provideDialogStepRegistryProvider, provideDispatchUtilHandlerProvider));
      // Built from the Retrofit provider. Must come before both the feeds repository and the OCR
      // repository, which each receive this provider.
      this.provideConfigurationApiProvider = DoubleCheck.provider(DataModule_ProvideConfigurationApiFactory.create(dataModuleParam, provideRetrofitProvider));
      this.provideFeedsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideFeedsRepositoryFactory.create(dataModuleParam, provideConfigurationApiProvider, provideGsonProvider, provideFeedsParserProvider));
      // Must be assigned before the feeds controller, which takes it as a dependency.
      this.providePracticeModeManagerProvider = DoubleCheck.provider(DomainModule_ProvidePracticeModeManagerFactory.create(domainModuleParam, provideExamManagerProvider, provideDeviceManagerProvider, provideDialogStepRegistryProvider, provideStateHolderProvider, provideRouterDispatcherProvider, provideStorageHelperProvider, providePatientManagerProvider, provideTytoServicesManagerProvider));
      // Must come before the general error manager, which receives the feeds controller provider.
      this.provideFeedsControllerProvider = DoubleCheck.provider(FeedsModule_ProvideFeedsControllerFactory.create(feedsModuleParam, provideFeedsRepositoryProvider, provideDataStoreProvider, provideSettingsManagerProvider, providePracticeModeManagerProvider, provideRouterDispatcherProvider, provideFlowManagerProvider, provideConditionManagerProvider, provideTytoExternalInstructionsManagerProvider, provideFeedsParserProvider, provideGsonProvider));
      // Needed by both the general error manager and the login manager, so it has to precede both.
      this.provideChatEngineProvider = DoubleCheck.provider(DomainModule_ProvideChatEngineFactory.create(domainModuleParam, provideGsonProvider, provideDeviceManagerProvider, provideAnalyticsManagerProvider));
      // The message API, repository and manager form a chain. Each must be assigned before the
      // next line reads it.
      this.provideMessageApiProvider = DoubleCheck.provider(DataModule_ProvideMessageApiFactory.create(dataModuleParam, provideRetrofitProvider));
      this.provideMessageRepositoryProvider = DoubleCheck.provider(DataModule_ProvideMessageRepositoryFactory.create(dataModuleParam, provideMessageApiProvider, provideSettingsManagerProvider));
      this.provideMessageManagerProvider = DoubleCheck.provider(DomainModule_ProvideMessageManagerFactory.create(domainModuleParam, provideMessageRepositoryProvider, provideSettingsManagerProvider));
      // Must precede the general error manager, which is the last consumer of this provider in
      // this method.
      this.provideClinicianDashboardManagerProvider = DoubleCheck.provider(DomainModule_ProvideClinicianDashboardManagerFactory.create(domainModuleParam, provideClinicianRepositoryProvider, provideSettingsManagerProvider));
      // Has the widest fan-in in this method and is placed after every dependency assigned here.
      // It must in turn precede the login manager.
      this.provideGeneralErrorManagerProvider = DoubleCheck.provider(DomainModule_ProvideGeneralErrorManagerFactory.create(domainModuleParam, provideDialogStepRegistryProvider, provideRouterDispatcherProvider, provideSettingsManagerProvider, providePlatformDelegateProvider, provideDataStoreProvider, provideStorageHelperProvider, provideStateHolderProvider, provideVisitNotificationNotesManagerProvider, provideCheckupManagerProvider, provideOnlineSessionControllerProvider, provideLocaleHelperProvider, provideDeviceManagerProvider, provideFeedsControllerProvider, provideOnboardingModuleManagerProvider, provideChatEngineProvider, provideMessageManagerProvider, provideClinicianDashboardManagerProvider));
      // Takes only the module and no other providers. Its position matters only because the login
      // manager reads it.
      this.provideExecutorProvider = DoubleCheck.provider(AppModule_ProvideExecutorFactory.create(appModuleParam));
      // Like the executor, it depends on nothing but the module and must be set before the login
      // manager line.
      this.provideOpenIdConnectManagerProvider = DoubleCheck.provider(AppModule_ProvideOpenIdConnectManagerFactory.create(appModuleParam));
      // Must precede the OCR repository, which combines this API with the configuration API
      // assigned earlier.
      this.provideGeneralApiProvider = DoubleCheck.provider(DataModule_ProvideGeneralApiFactory.create(dataModuleParam, provideRetrofitProvider));
      this.provideOcrRepositoryProvider = DoubleCheck.provider(DataModule_ProvideOcrRepositoryFactory.create(dataModuleParam, provideGeneralApiProvider, provideConfigurationApiProvider, provideApplicationContextProvider, provideStorageHelperProvider));
      // Must be set before the login manager, which is its consumer in this method.
      this.provideTytoReportUserGeoLocationUseCaseProvider = DoubleCheck.provider(DomainModule_ProvideTytoReportUserGeoLocationUseCaseFactory.create(domainModuleParam, provideLocationManagerProvider, provideUserRepositoryProvider, provideSettingsManagerProvider));
      // Takes 27 providers. Six of them are assigned earlier in this method: chat engine, general
      // error manager, executor, OpenID Connect manager, OCR repository and geo location use case.
      // Moving this line above any of those would give the factory an unassigned provider. It must
      // also precede the main controller.
      this.provideLoginManagerProvider = DoubleCheck.provider(DomainModule_ProvideLoginManagerFactory.create(domainModuleParam, provideSecurityRepositoryProvider, provideSettingsManagerProvider, provideDataStoreProvider, provideStorageHelperProvider, provideTytoNativeLibBridgeProvider, provideRouterDispatcherProvider, provideLocaleHelperProvider, provideStateHolderProvider, provideAnalyticsManagerProvider, provideGsonProvider, provideGeneralErrorManagerProvider, providePlatformInfoProvider, provideAcademyManagerProvider, provideCheckupManagerProvider, providePatientManagerProvider, provideDialogStepRegistryProvider, provideMedMManagerProvider, provideExecutorProvider, provideOpenIdConnectManagerProvider, provideUnidentifiedExamsManagerProvider, provideOnboardingModuleManagerProvider, provideChatEngineProvider, provideOcrRepositoryProvider, provideTytoStateHoldersProvider, provideExamRepositoryProvider, provideUserRepositoryProvider, provideTytoReportUserGeoLocationUseCaseProvider));
      // The chat API, repository and controller chain must be complete before the main controller,
      // which takes the chat controller.
      this.provideChatApiProvider = DoubleCheck.provider(DataModule_ProvideChatApiFactory.create(dataModuleParam, provideRetrofitProvider));
      this.provideChatRepositoryProvider = DoubleCheck.provider(DataModule_ProvideChatRepositoryFactory.create(dataModuleParam, provideChatApiProvider));
      this.provideChatControllerProvider = DoubleCheck.provider(DomainModule_ProvideChatControllerFactory.create(domainModuleParam, provideApplicationContextProvider, provideChatRepositoryProvider, provideSettingsManagerProvider, provideServiceControllerProvider, provideContextProvider, provideStorageHelperProvider));
      // Depends on the login manager and chat controller providers above. Both wizard commands
      // below read this provider, so it must come before them.
      this.provideMainControllerProvider = DoubleCheck.provider(DomainModule_ProvideMainControllerFactory.create(domainModuleParam, provideStateHolderProvider, provideVisitNotificationNotesManagerProvider, provideSettingsManagerProvider, provideDataStoreProvider, provideRouterDispatcherProvider, provideFlowManagerProvider, provideFirstTimeUseFlowManagerProvider, providePlatformDelegateProvider, provideLoginManagerProvider, provideUserManagerProvider, provideOnlineSessionManagerProvider, provideIActivityMonitorProvider, provideServiceControllerProvider, providePatientManagerProvider, provideContextProvider, provideChatControllerProvider, provideStorageHelperProvider));
      // Each command gets its own DoubleCheck and therefore its own single instance. Both commands
      // share the one scoped main controller instance.
      this.provideGoToEnterWifiNameWizardCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToEnterWifiNameWizardCommandFactory.create(commandModuleParam, provideMainControllerProvider, provideGoToCommandFacadeProvider));
      this.provideGoToEnterWifiPasswordWizardCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToEnterWifiPasswordWizardCommandFactory.create(commandModuleParam, provideMainControllerProvider, provideGoToCommandFacadeProvider));
      // Not scoped: a new registration flow manager is created on every get()
      this.provideRegistrationFlowManagerProvider = AppModule_ProvideRegistrationFlowManagerFactory.create(appModuleParam);
    }
  }
}
