package com.torbevik.di;

import android.content.Context;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.data.api.academy.AcademyApi;
import com.torbevik.data.api.clinician.ClinicianApi;
import com.torbevik.data.api.device.DeviceApi;
import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.AppModule_ProvideAcademyNewFlowManagerFactory;
import com.torbevik.di.module.AppModule_ProvideBadgeManagerFactory;
import com.torbevik.di.module.AppModule_ProvideFirebaseMessagingFactory;
import com.torbevik.di.module.AppModule_ProvideIActivityMonitorFactory;
import com.torbevik.di.module.AppModule_ProvideLocaleHelperFactory;
import com.torbevik.di.module.AppModule_ProvideLocationManagerFactory;
import com.torbevik.di.module.AppModule_ProvidePlatformDelegateFactory;
import com.torbevik.di.module.AppModule_ProvideTytoTelemetryFactory;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DataModule_ProvideAcademyApiFactory;
import com.torbevik.di.module.DataModule_ProvideAcademyRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideClinicianApiFactory;
import com.torbevik.di.module.DataModule_ProvideClinicianRepositoryFactory;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_ProvideAcademyAnalyticsReporterFactory;
import com.torbevik.di.module.DomainModule_ProvideAcademyManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideCheckupManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideDeviceManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideFlowManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideInsightsManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideInsightsScreenDataFactoryFactory;
import com.torbevik.di.module.DomainModule_ProvideJoinVisitAlertStepFactory;
import com.torbevik.di.module.DomainModule_ProvideNetworkLatencyManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideOnlineSessionManagerFactory;
import com.torbevik.di.module.DomainModule_ProvidePollManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideServiceControllerFactory;
import com.torbevik.di.module.FeedsModule;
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
import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporter;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DeviceScanner;
import com.torbevik.domain.device.log.DeviceLogManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.insights.InsightsScreenDataFactory;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.IActivityMonitor;
import com.torbevik.domain.interfaces.LocaleHelper;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.network_latency.NetworkLatencyManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.online.poll.PollManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.visit.join.JoinVisitAlertStep;
import com.torbevik.feature.telemetry.TytoTelemetry;
import com.torbevik.feature.telemetry.TytoTelemetryWrapper;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.academy_new.AcademyNewFlowManager;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.utils.BadgeManager;
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class DaggerAppComponent {
  private static final class AppComponentImpl implements AppComponent {
    Provider<PlatformInfo> providePlatformInfoProvider;

    Provider<Base64Wrapper> provideBase64WrapperProvider;

    Provider<TytoBus> provideTytoBusProvider;

    Provider<TytoTelemetryWrapper> provideTytoTelemetryWrapperProvider;

    Provider<TytoTelemetry> provideTytoTelemetryProvider;

    Provider<Context> provideApplicationContextProvider;

    Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;

    Provider<NetworkAnalyzer> provideNetworkAnalyzerProvider;

    Provider<Gson> provideGsonProvider;

    Provider<DeviceApi> provideDeviceApiProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<StorageHelper> provideStorageHelperProvider;

    Provider<DataStore> provideDataStoreProvider;

    Provider<ExamRepository> provideExamRepositoryProvider;

    Provider<PatientManager> providePatientManagerProvider;

    Provider<SettingsManager> provideSettingsManagerProvider;

    Provider<DeviceScanner> provideDeviceScannerProvider;

    Provider<StateHolder> provideStateHolderProvider;

    Provider<IActionDispatcher> provideRouterDispatcherProvider;

    Provider<ContextProvider> provideContextProvider;

    Provider<DialogStepRegistry> provideDialogStepRegistryProvider;

    Provider<DeviceLogManager> provideDeviceLogManagerProvider;

    Provider<ISignalingServiceWebSocketClient> provideISignalingServiceWebSocketClientProvider;

    Provider<DeviceManager> provideDeviceManagerProvider;

    Provider<CheckupManager> provideCheckupManagerProvider;

    Provider<ClinicianApi> provideClinicianApiProvider;

    Provider<ClinicianRepository> provideClinicianRepositoryProvider;

    Provider<InsightsScreenDataFactory> provideInsightsScreenDataFactoryProvider;

    Provider<InsightsManager> provideInsightsManagerProvider;

    Provider<ServiceController> provideServiceControllerProvider;

    Provider<LocaleHelper> provideLocaleHelperProvider;

    Provider<JoinVisitAlertStep> provideJoinVisitAlertStepProvider;

    Provider<FirebaseMessaging> provideFirebaseMessagingProvider;

    Provider<IAndroidLocationManager> provideLocationManagerProvider;

    Provider<BadgeManager> provideBadgeManagerProvider;

    Provider<PlatformDelegate> providePlatformDelegateProvider;

    Provider<FlowManager> provideFlowManagerProvider;

    Provider<PollManager> providePollManagerProvider;

    Provider<OnlineSessionManager> provideOnlineSessionManagerProvider;

    Provider<IActivityMonitor> provideIActivityMonitorProvider;

    Provider<AcademyApi> provideAcademyApiProvider;

    Provider<AcademyRepository> provideAcademyRepositoryProvider;

    Provider<NetworkLatencyManager> provideNetworkLatencyManagerProvider;

    Provider<AcademyAnalyticsReporter> provideAcademyAnalyticsReporterProvider;

    Provider<AcademyManager> provideAcademyManagerProvider;

    Provider<ExamManager> provideExamManagerProvider;

    Provider<AcademyNewFlowManager> provideAcademyNewFlowManagerProvider;

    Provider<UserManager> provideUserManagerProvider;

    Provider<VisitRepository> provideVisitRepositoryProvider;

    Provider<TytoServiceLinesDataHolder> provideTytoServicesManagerProvider;

    // Wires the device, insights, flow, online session and academy providers.
    private void initialize4(AppModule appModuleParam, RouterModule routerModuleParam,
        CommandModule commandModuleParam, CrossPlatformModule crossPlatformModuleParam,
        NetworkModule networkModuleParam, StorageModule storageModuleParam,
        WifiModule wifiModuleParam, ResourceModule resourceModuleParam, ViewModule viewModuleParam,
        WizardModule wizardModuleParam, FlowModule flowModuleParam, DataModule dataModuleParam,
        DomainModule domainModuleParam, FeedsModule feedsModuleParam,
        ConditionModule conditionModuleParam, TextModule textModuleParam,
        DeeplinkModule deeplinkModuleParam, InitializerModule initializerModuleParam) {
      // Each create() call stores the provider references held by the fields at the moment it
      // runs, not the fields themselves. A field must therefore be assigned before any line that
      // passes it on. For example, the telemetry provider set here has to exist before the device
      // manager factory on the next line captures it. Moving this line below that one would hand
      // that factory a null reference.
      this.provideTytoTelemetryProvider = DoubleCheck.provider(AppModule_ProvideTytoTelemetryFactory.create(appModuleParam, provideTytoTelemetryWrapperProvider));
      // DoubleCheck makes the provider lazy and thread-safe. The first get() runs the factory, and
      // every later get() returns that same DeviceManager, so every consumer wired below shares
      // one instance. This step needs the telemetry provider from the previous line, and it must
      // run before the checkup, service controller, online session and academy providers, which
      // all take this provider.
      this.provideDeviceManagerProvider = DoubleCheck.provider(DomainModule_ProvideDeviceManagerFactory.create(domainModuleParam, providePatientManagerProvider, provideExamRepositoryProvider, provideDeviceScannerProvider, provideDataStoreProvider, provideDeviceApiProvider, provideStorageHelperProvider, providePlatformInfoProvider, provideSettingsManagerProvider, provideNetworkAnalyzerProvider, provideStateHolderProvider, provideRouterDispatcherProvider, provideDeviceLogManagerProvider, provideContextProvider, provideAnalyticsManagerProvider, provideISignalingServiceWebSocketClientProvider, provideDialogStepRegistryProvider, provideTytoTelemetryProvider));
      // This step must come after the device manager provider because the checkup factory captures
      // it here. The academy manager provider further down in turn depends on the checkup
      // provider.
      this.provideCheckupManagerProvider = DoubleCheck.provider(DomainModule_ProvideCheckupManagerFactory.create(domainModuleParam, provideTytoBusProvider, provideDeviceManagerProvider, providePatientManagerProvider, provideSettingsManagerProvider, provideGsonProvider));
      this.provideClinicianApiProvider = DoubleCheck.provider(DataModule_ProvideClinicianApiFactory.create(dataModuleParam, provideRetrofitProvider));
      // The repository wraps the ClinicianApi provider from the previous line, so the two lines
      // must keep this order.
      this.provideClinicianRepositoryProvider = DoubleCheck.provider(DataModule_ProvideClinicianRepositoryFactory.create(dataModuleParam, provideClinicianApiProvider));
      this.provideInsightsScreenDataFactoryProvider = DoubleCheck.provider(DomainModule_ProvideInsightsScreenDataFactoryFactory.create(domainModuleParam, provideSettingsManagerProvider));
      // The insights screen data factory must be assigned first, because this factory captures it.
      this.provideInsightsManagerProvider = DoubleCheck.provider(DomainModule_ProvideInsightsManagerFactory.create(domainModuleParam, provideSettingsManagerProvider, provideDataStoreProvider, provideInsightsScreenDataFactoryProvider));
      this.provideServiceControllerProvider = DoubleCheck.provider(DomainModule_ProvideServiceControllerFactory.create(domainModuleParam, provideAnalyticsManagerProvider, provideSettingsManagerProvider, provideDeviceManagerProvider, provideStateHolderProvider, provideISignalingServiceWebSocketClientProvider));
      this.provideLocaleHelperProvider = DoubleCheck.provider(AppModule_ProvideLocaleHelperFactory.create(appModuleParam, provideApplicationContextProvider));
      // This step depends on the service controller and locale helper providers assigned just
      // above, so it has to stay below both of them.
      this.provideJoinVisitAlertStepProvider = DoubleCheck.provider(DomainModule_ProvideJoinVisitAlertStepFactory.create(domainModuleParam, provideAnalyticsManagerProvider, provideServiceControllerProvider, provideRouterDispatcherProvider, provideStateHolderProvider, provideLocaleHelperProvider, provideVisitRepositoryProvider, provideBase64WrapperProvider));
      // This factory takes no provider arguments, only the module. Nothing created in this method
      // has to precede it.
      this.provideFirebaseMessagingProvider = DoubleCheck.provider(AppModule_ProvideFirebaseMessagingFactory.create(appModuleParam));
      this.provideLocationManagerProvider = DoubleCheck.provider(AppModule_ProvideLocationManagerFactory.create(appModuleParam, provideContextProvider));
      this.provideBadgeManagerProvider = DoubleCheck.provider(AppModule_ProvideBadgeManagerFactory.create(appModuleParam, provideApplicationContextProvider));
      // The platform delegate needs the Firebase messaging, location manager and badge manager
      // providers. The three lines above must keep their place ahead of it.
      this.providePlatformDelegateProvider = DoubleCheck.provider(AppModule_ProvidePlatformDelegateFactory.create(appModuleParam, provideApplicationContextProvider, provideFirebaseMessagingProvider, provideRouterDispatcherProvider, provideLocationManagerProvider, provideBadgeManagerProvider, provideContextProvider));
      // The flow manager is wired only after the insights, join visit alert and platform delegate
      // providers it captures. The online session provider below receives this provider as an
      // argument.
      this.provideFlowManagerProvider = DoubleCheck.provider(DomainModule_ProvideFlowManagerFactory.create(domainModuleParam, provideSettingsManagerProvider, provideInsightsManagerProvider, provideDataStoreProvider, provideJoinVisitAlertStepProvider, providePlatformDelegateProvider, provideStateHolderProvider));
      // The poll manager is captured by the online session factory on the next line, so it must be
      // assigned before it.
      this.providePollManagerProvider = DoubleCheck.provider(DomainModule_ProvidePollManagerFactory.create(domainModuleParam, provideServiceControllerProvider, provideVisitRepositoryProvider));
      // This provider is not wrapped in DoubleCheck, so every get() builds a new
      // OnlineSessionManager. Any session state lives only in the instance returned by that call.
      // Its dependencies, such as the flow and poll managers, are still scoped and shared between
      // those instances.
      this.provideOnlineSessionManagerProvider = DomainModule_ProvideOnlineSessionManagerFactory.create(domainModuleParam, provideClinicianRepositoryProvider, provideDataStoreProvider, provideVisitRepositoryProvider, provideSettingsManagerProvider, provideDeviceManagerProvider, provideUserManagerProvider, provideExamRepositoryProvider, provideFlowManagerProvider, providePollManagerProvider, provideTytoServicesManagerProvider);
      this.provideIActivityMonitorProvider = DoubleCheck.provider(AppModule_ProvideIActivityMonitorFactory.create(appModuleParam));
      this.provideAcademyApiProvider = DoubleCheck.provider(DataModule_ProvideAcademyApiFactory.create(dataModuleParam, provideRetrofitProvider));
      // The academy repository reuses the shared Retrofit provider through the AcademyApi provider
      // created just above.
      this.provideAcademyRepositoryProvider = DoubleCheck.provider(DataModule_ProvideAcademyRepositoryFactory.create(dataModuleParam, provideAcademyApiProvider));
      this.provideNetworkLatencyManagerProvider = DoubleCheck.provider(DomainModule_ProvideNetworkLatencyManagerFactory.create(domainModuleParam, provideSettingsManagerProvider));
      this.provideAcademyAnalyticsReporterProvider = DoubleCheck.provider(DomainModule_ProvideAcademyAnalyticsReporterFactory.create(domainModuleParam, provideAnalyticsManagerProvider));
      // This step must come last among the academy providers. It captures the repository, latency
      // manager and analytics reporter assigned on the three lines above, together with the
      // checkup manager provider.
      this.provideAcademyManagerProvider = DoubleCheck.provider(DomainModule_ProvideAcademyManagerFactory.create(domainModuleParam, provideAcademyRepositoryProvider, provideNetworkLatencyManagerProvider, provideDeviceManagerProvider, provideStateHolderProvider, provideSettingsManagerProvider, provideGsonProvider, provideDataStoreProvider, provideExamRepositoryProvider, provideCheckupManagerProvider, provideAcademyAnalyticsReporterProvider));
      // This field starts as an empty DelegateFactory rather than a real binding, so other
      // providers can hold a reference to it before its delegate exists. Calling get() on it
      // before the delegate has been set throws IllegalStateException, so no ExamManager may be
      // requested until the delegate is assigned.
      this.provideExamManagerProvider = new DelegateFactory<>();
      // This provider is also unscoped, so each get() returns a fresh AcademyNewFlowManager. All
      // of them share the single scoped AcademyManager built by the provider above.
      this.provideAcademyNewFlowManagerProvider = AppModule_ProvideAcademyNewFlowManagerFactory.create(appModuleParam, provideRouterDispatcherProvider, provideAcademyManagerProvider);
    }

  }
}
