package com.torbevik.di;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import com.google.gson.Gson;
import com.torbevik.data.api.configuration.ConfigurationApi;
import com.torbevik.data.api.general.GeneralApi;
import com.torbevik.data.api.light_token.LightTokenApi;
import com.torbevik.data.api.survey.SurveyApi;
import com.torbevik.data.repository.general.GeneralRepository;
import com.torbevik.data.repository.light_token.LightTokenRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.data.repository.survey.SurveyRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.AppModule_ProvideIDeepLinkHandlerFactory;
import com.torbevik.di.module.AppModule_ProvideNetworkChangeIntentFilterFactory;
import com.torbevik.di.module.AppModule_ProvideNetworkChangeReceiverFactory;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DataModule_ProvideGeneralRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideLightTokenApiFactory;
import com.torbevik.di.module.DataModule_ProvideLightTokenRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideLightTokenRetrofitFactory;
import com.torbevik.di.module.DataModule_ProvideSurveyApiFactory;
import com.torbevik.di.module.DataModule_ProvideSurveyRepositoryFactory;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_ProvideAcademyStepControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideAnalyticsLoggerManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideDevicePairingControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideExternalDeeplinkFlowHandlerFactory;
import com.torbevik.di.module.DomainModule_ProvideKeepAliveManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideLiveChatFactoryFactory;
import com.torbevik.di.module.DomainModule_ProvideMultiProvidersControllerFactory;
import com.torbevik.di.module.DomainModule_ProvidePushNotificationSurveyControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideStartSessionControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideVisitNotificationControllerFactory;
import com.torbevik.di.module.FeedsModule;
import com.torbevik.di.module.FlowModule;
import com.torbevik.di.module.InitializerModule;
import com.torbevik.di.module.InitializerModule_ProvideDaggerCircularDependencyResolverInitializerFactory;
import com.torbevik.di.module.InitializerModule_ProvideRxJavaInitializerFactory;
import com.torbevik.di.module.InitializerModule_ProvideTytoTelemetryInitializerFactory;
import com.torbevik.di.module.NetworkModule;
import com.torbevik.di.module.ResourceModule;
import com.torbevik.di.module.RouterModule;
import com.torbevik.di.module.RouterModule_ProvideOpenExamsDetailsActionProcessor2Factory;
import com.torbevik.di.module.RouterModule_ProvideOpenVisitInfoActionProcessor2Factory;
import com.torbevik.di.module.RouterModule_ProvideOpenVisitWebInfoActionProcessor2Factory;
import com.torbevik.di.module.StorageModule;
import com.torbevik.di.module.TextModule;
import com.torbevik.di.module.ViewModule;
import com.torbevik.di.module.WifiModule;
import com.torbevik.di.module.WizardModule;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.deeplink.ExternalDeeplinkFlowHandler;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.device.DeviceScanner;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.general_error.GeneralErrorManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.AnalyticsLoggerManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.keep_alive.KeepAliveManager;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.multi_providers.MultiProvidersController;
import com.torbevik.domain.network_latency.NetworkLatencyManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.online.start.StartSessionController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.survey.pn.PushNotificationSurveyController;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.visit.join.JoinVisitAlertStep;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;
import com.torbevik.domain.visit.notification.VisitNotificationController;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.feature.telemetry.TytoTelemetryWrapper;
import com.torbevik.flows.feature.academy.AcademyStepController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.initializer.Initializer;
import com.torbevik.ui.deeplink.IDeepLinkHandler;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.livechat.LiveChatFactory;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.OpenExamsDetailsActionProcessor;
import com.torbevik.ui.router.OpenVisitInfoActionProcessor;
import com.torbevik.ui.router.OpenVisitWebInfoActionProcessor;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Entry point type for the application's object graph; all wiring lives in the nested
 * AppComponentImpl.
 */
public final class DaggerAppComponent {

  /**
   * Holds one Provider field per binding. The fields are not final because they are assigned
   * inside initializer methods such as initialize11 rather than in a constructor.
   */
  private static final class AppComponentImpl implements AppComponent {

        /**
         * A field stays null until its initializer method runs. Any factory built from it before
         * then captures null, because Java passes the field's current value and later assignments
         * never reach that factory.
         */
        Provider<AcademyManager> provideAcademyManagerProvider;

        Provider<AcademyStepController> provideAcademyStepControllerProvider;

        Provider<AnalyticsLoggerManager> provideAnalyticsLoggerManagerProvider;

        Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;

        Provider<Application> provideApplicationProvider;

        Provider<CallAdapter.Factory> provideCallAdapterFactoryProvider;

        Provider<TytoChatController> provideChatControllerProvider;

        Provider<CheckupManager> provideCheckupManagerProvider;

        Provider<ConditionManager> provideConditionManagerProvider;

        Provider<ConfigurationApi> provideConfigurationApiProvider;

        Provider<Initializer> provideDaggerCircularDependencyResolverInitializerProvider;

        Provider<DataStore> provideDataStoreProvider;

        Provider<DeviceManager> provideDeviceManagerProvider;

        Provider<DevicePairingController> provideDevicePairingControllerProvider;

        Provider<DeviceScanner> provideDeviceScannerProvider;

        Provider<DialogStepRegistry> provideDialogStepRegistryProvider;

        Provider<DispatchUtilHandler> provideDispatchUtilHandlerProvider;

        Provider<ExamManager> provideExamManagerProvider;

        Provider<ExternalDeeplinkFlowHandler> provideExternalDeeplinkFlowHandlerProvider;

        Provider<FlowManager> provideFlowManagerProvider;

        Provider<GeneralApi> provideGeneralApiProvider;

        Provider<GeneralErrorManager> provideGeneralErrorManagerProvider;

        Provider<GeneralRepository> provideGeneralRepositoryProvider;

        Provider<Gson> provideGsonProvider;

        Provider<IDeepLinkHandler> provideIDeepLinkHandlerProvider;

        Provider<JoinVisitAlertStep> provideJoinVisitAlertStepProvider;

        Provider<KeepAliveManager> provideKeepAliveManagerProvider;

        Provider<LightTokenApi> provideLightTokenApiProvider;

        Provider<LightTokenRepository> provideLightTokenRepositoryProvider;

        Provider<Retrofit> provideLightTokenRetrofitProvider;

        Provider<LiveChatFactory> provideLiveChatFactoryProvider;

        Provider<LoginController> provideLoginControllerProvider;

        Provider<LoginManager> provideLoginManagerProvider;

        Provider<MultiProvidersController> provideMultiProvidersControllerProvider;

        Provider<IntentFilter> provideNetworkChangeIntentFilterProvider;

        Provider<BroadcastReceiver> provideNetworkChangeReceiverProvider;

        Provider<NetworkLatencyManager> provideNetworkLatencyManagerProvider;

        Provider<OkHttpClient> provideOkHttpClientProvider;

        Provider<OnlineSessionManager> provideOnlineSessionManagerProvider;

        Provider<OpenExamsDetailsActionProcessor> provideOpenExamsDetailsActionProcessor2Provider;

        Provider<OpenVisitInfoActionProcessor> provideOpenVisitInfoActionProcessor2Provider;

        Provider<OpenVisitWebInfoActionProcessor> provideOpenVisitWebInfoActionProcessor2Provider;

        Provider<PatientManager> providePatientManagerProvider;

        Provider<PlatformInfo> providePlatformInfoProvider;

        Provider<PushNotificationSurveyController> providePushNotificationSurveyControllerProvider;

        Provider<IRegistrationFlowManager> provideRegistrationFlowManagerProvider;

        Provider<Retrofit> provideRetrofitProvider;

        Provider<IActionDispatcher> provideRouterDispatcherProvider;

        Provider<Initializer> provideRxJavaInitializerProvider;

        Provider<SecurityRepository> provideSecurityRepositoryProvider;

        Provider<ServiceController> provideServiceControllerProvider;

        Provider<SettingsController> provideSettingsControllerProvider;

        Provider<SettingsManager> provideSettingsManagerProvider;

        Provider<StartSessionController> provideStartSessionControllerProvider;

        Provider<StateHolder> provideStateHolderProvider;

        Provider<StorageHelper> provideStorageHelperProvider;

        Provider<SurveyApi> provideSurveyApiProvider;

        Provider<SurveyRepository> provideSurveyRepositoryProvider;

        Provider<TytoBus> provideTytoBusProvider;

        Provider<Initializer> provideTytoTelemetryInitializerProvider;

        Provider<TytoTelemetryWrapper> provideTytoTelemetryWrapperProvider;

        Provider<UserManager> provideUserManagerProvider;

        Provider<UserRepository> provideUserRepositoryProvider;

        Provider<VisitNotificationController> provideVisitNotificationControllerProvider;

        Provider<VisitNotificationNotesManager> provideVisitNotificationNotesManagerProvider;

    // Wires router processors, initializers, survey, keep-alive, pairing, session, deeplink and light-token providers.
    private void initialize11(AppModule appModule, RouterModule routerModule, CommandModule commandModule,
          CrossPlatformModule crossPlatformModule, NetworkModule networkModule, StorageModule storageModule,
          WifiModule wifiModule, ResourceModule resourceModule, ViewModule viewModule, WizardModule wizardModule,
          FlowModule flowModule, DataModule dataModule, DomainModule domainModule, FeedsModule feedsModule,
          ConditionModule conditionModule, TextModule textModule, DeeplinkModule deeplinkModule,
          InitializerModule initializerModule) {
      // These three processors are assigned first because the circular-dependency initializer
      // below receives them in this same method. Moving them after it would hand it null
      // providers.
      this.provideOpenExamsDetailsActionProcessor2Provider = DoubleCheck.provider(RouterModule_ProvideOpenExamsDetailsActionProcessor2Factory.create(routerModule));
      this.provideOpenVisitInfoActionProcessor2Provider = DoubleCheck.provider(RouterModule_ProvideOpenVisitInfoActionProcessor2Factory.create(routerModule));
      this.provideOpenVisitWebInfoActionProcessor2Provider = DoubleCheck.provider(RouterModule_ProvideOpenVisitWebInfoActionProcessor2Factory.create(routerModule));
      // The chained assignment stores one DoubleCheck in both the field and the local, so the
      // repository and the logger each exist once. Creating a second wrapper would give callers
      // separate instances.
      Provider<AnalyticsLoggerManager> analyticsLoggerManagerProvider = this.provideAnalyticsLoggerManagerProvider = DoubleCheck.provider(DomainModule_ProvideAnalyticsLoggerManagerFactory.create(domainModule,
          this.provideGeneralRepositoryProvider = DoubleCheck.provider(DataModule_ProvideGeneralRepositoryFactory.create(dataModule,
          this.provideGeneralApiProvider, this.provideConfigurationApiProvider))));
      // Every provider passed here must already be assigned, either earlier in this method or in
      // an initializer that runs before it. The factory keeps the provider objects, not their
      // values, so nothing is built until get() is called.
      this.provideDaggerCircularDependencyResolverInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideDaggerCircularDependencyResolverInitializerFactory.create(initializerModule,
          this.provideOpenExamsDetailsActionProcessor2Provider, this.provideOpenVisitInfoActionProcessor2Provider,
          this.provideOpenVisitWebInfoActionProcessor2Provider, this.provideRouterDispatcherProvider,
          this.provideExamManagerProvider, this.provideFlowManagerProvider, this.provideOnlineSessionManagerProvider,
          this.provideCheckupManagerProvider, this.provideDeviceManagerProvider, this.provideDeviceScannerProvider,
          this.provideGeneralErrorManagerProvider, this.provideServiceControllerProvider,
          this.provideNetworkLatencyManagerProvider, this.provideSettingsManagerProvider,
          this.provideAnalyticsManagerProvider, this.provideJoinVisitAlertStepProvider, analyticsLoggerManagerProvider,
          this.provideAcademyManagerProvider, this.provideConditionManagerProvider, this.provideLoginManagerProvider,
          this.provideSettingsControllerProvider));
      // This Initializer shares its type with two others. Each has its own factory and field, so
      // swapping the fields would swap which initializer a caller receives.
      this.provideRxJavaInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideRxJavaInitializerFactory.create(initializerModule));
      // Only the providers are captured here, so the telemetry wrapper, bus, settings and data
      // store are created lazily when this initializer is first requested.
      this.provideTytoTelemetryInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideTytoTelemetryInitializerFactory.create(initializerModule,
          this.provideApplicationProvider, this.provideTytoTelemetryWrapperProvider, this.provideTytoBusProvider,
          this.provideSettingsManagerProvider, this.provideDataStoreProvider, this.providePlatformInfoProvider,
          this.provideGsonProvider));
      // Memoised so every caller gets the same receiver instance. Android matches
      // unregisterReceiver against the exact object that was registered.
      this.provideNetworkChangeReceiverProvider = DoubleCheck.provider(AppModule_ProvideNetworkChangeReceiverFactory.create(appModule,
          this.provideRouterDispatcherProvider));
      // Scoped like the receiver, so the filter is built once and shared by every caller.
      this.provideNetworkChangeIntentFilterProvider = DoubleCheck.provider(AppModule_ProvideNetworkChangeIntentFilterFactory.create(appModule));
      // The survey API provider is assigned inside this expression, so the field and the
      // repository's dependency share one memoised API. It is built from provideRetrofitProvider,
      // not the separate light-token Retrofit further down.
      Provider<SurveyRepository> surveyRepositoryProvider = this.provideSurveyRepositoryProvider = DoubleCheck.provider(DataModule_ProvideSurveyRepositoryFactory.create(dataModule,
          this.provideSurveyApiProvider = DoubleCheck.provider(DataModule_ProvideSurveyApiFactory.create(dataModule,
          this.provideRetrofitProvider)), this.provideGsonProvider));
      // Uses the local surveyRepositoryProvider, which is the same object as the field assigned
      // just above.
      this.providePushNotificationSurveyControllerProvider = DoubleCheck.provider(DomainModule_ProvidePushNotificationSurveyControllerFactory.create(domainModule,
          this.provideStorageHelperProvider, this.provideFlowManagerProvider, this.provideRouterDispatcherProvider,
          this.provideServiceControllerProvider, surveyRepositoryProvider));
      // Depends only on security and settings providers. It does not touch the router dispatcher,
      // unlike most controllers wired here.
      this.provideKeepAliveManagerProvider = DoubleCheck.provider(DomainModule_ProvideKeepAliveManagerFactory.create(domainModule,
          this.provideSecurityRepositoryProvider, this.provideSettingsManagerProvider));
      // DoubleCheck makes the controller a single instance shared by all callers, and the first
      // get() builds it under a lock.
      this.provideDevicePairingControllerProvider = DoubleCheck.provider(DomainModule_ProvideDevicePairingControllerFactory.create(domainModule,
          this.provideDialogStepRegistryProvider, this.provideAnalyticsManagerProvider, this.provideStateHolderProvider,
          this.provideDeviceManagerProvider, this.provideSettingsManagerProvider, this.provideStorageHelperProvider,
          this.provideRouterDispatcherProvider, this.provideTytoBusProvider));
      // The patient, online-session, state, flow and device providers are captured here
      // unresolved. Their instances are created only when this controller is first requested.
      this.provideStartSessionControllerProvider = DoubleCheck.provider(DomainModule_ProvideStartSessionControllerFactory.create(domainModule,
          this.provideRouterDispatcherProvider, this.providePatientManagerProvider, this.provideOnlineSessionManagerProvider,
          this.provideStateHolderProvider, this.provideFlowManagerProvider, this.provideDeviceManagerProvider));
      // The notes manager provider must already be assigned, or this controller's factory holds
      // null.
      this.provideVisitNotificationControllerProvider = DoubleCheck.provider(DomainModule_ProvideVisitNotificationControllerFactory.create(domainModule,
          this.provideStateHolderProvider, this.provideSettingsManagerProvider,
          this.provideVisitNotificationNotesManagerProvider));
      // Takes no dependencies besides the module. It is still memoised, so it has one instance per
      // component.
      this.provideAcademyStepControllerProvider = DoubleCheck.provider(DomainModule_ProvideAcademyStepControllerFactory.create(domainModule));
      // Not scoped: a new handler is created on every get().
      this.provideExternalDeeplinkFlowHandlerProvider = DomainModule_ProvideExternalDeeplinkFlowHandlerFactory.create(domainModule,
          this.provideSettingsManagerProvider);
      // Assigned before the deep-link handler below, which receives the local
      // multiProvidersControllerProvider. Reordering these two statements would pass null.
      Provider<MultiProvidersController> multiProvidersControllerProvider = this.provideMultiProvidersControllerProvider = DoubleCheck.provider(DomainModule_ProvideMultiProvidersControllerFactory.create(domainModule,
          this.provideDialogStepRegistryProvider, this.provideRouterDispatcherProvider, this.provideSettingsManagerProvider,
          this.provideDataStoreProvider, this.provideLoginManagerProvider, this.provideUserRepositoryProvider,
          this.provideDispatchUtilHandlerProvider));
      // The handler itself is scoped, but the external deeplink provider it receives is not. Each
      // get() on that provider inside the handler yields a new ExternalDeeplinkFlowHandler.
      this.provideIDeepLinkHandlerProvider = DoubleCheck.provider(AppModule_ProvideIDeepLinkHandlerFactory.create(appModule,
          this.provideRegistrationFlowManagerProvider, this.provideStorageHelperProvider,
          this.provideLoginControllerProvider, this.provideSettingsManagerProvider, this.provideRouterDispatcherProvider,
          this.provideStateHolderProvider, this.provideAnalyticsManagerProvider, this.provideUserManagerProvider,
          this.provideLoginManagerProvider, this.provideGeneralErrorManagerProvider, this.provideSettingsControllerProvider,
          this.provideExternalDeeplinkFlowHandlerProvider, multiProvidersControllerProvider, this.provideDataStoreProvider,
          this.provideUserRepositoryProvider));
      // Three nested assignments build Retrofit, then the API, then the repository. Each is
      // memoised and stored in its own field, so all three fields refer to the same chain. This
      // Retrofit is distinct from provideRetrofitProvider and is built from the data store, OkHttp
      // client, call adapter factory and Gson. Gson is passed twice, once to Retrofit and once to
      // the repository, and the same provider serves both.
      this.provideLightTokenRepositoryProvider = DoubleCheck.provider(DataModule_ProvideLightTokenRepositoryFactory.create(dataModule,
          this.provideLightTokenApiProvider = DoubleCheck.provider(DataModule_ProvideLightTokenApiFactory.create(dataModule,
          this.provideLightTokenRetrofitProvider = DoubleCheck.provider(DataModule_ProvideLightTokenRetrofitFactory.create(dataModule,
          this.provideDataStoreProvider, this.provideOkHttpClientProvider, this.provideCallAdapterFactoryProvider,
          this.provideGsonProvider)))), this.provideGsonProvider));
      // Last in this method. None of the providers assigned earlier here are among its
      // dependencies, so its position is not constrained by them.
      this.provideLiveChatFactoryProvider = DoubleCheck.provider(DomainModule_ProvideLiveChatFactoryFactory.create(domainModule,
          this.provideSettingsManagerProvider, this.provideSettingsControllerProvider, this.provideStateHolderProvider,
          this.provideAnalyticsManagerProvider, this.provideRouterDispatcherProvider, this.provideChatControllerProvider));
    }
  }
}
