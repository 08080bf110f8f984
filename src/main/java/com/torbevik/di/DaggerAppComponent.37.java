package com.torbevik.di;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import com.google.gson.Gson;
import com.torbevik.data.api.device.DeviceApi;
import com.torbevik.data.api.exam.ExamApi;
import com.torbevik.data.api.patient.PatientApi;
import com.torbevik.data.api.user.UserApi;
import com.torbevik.data.api.visit.VisitApi;
import com.torbevik.data.parser.external_instructions.ExternalInstructionsParser;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.patient.PatientRepository;
import com.torbevik.data.repository.public_repository.PublicRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.AppModule_ProvideISignalingServiceWebSocketClientFactory;
import com.torbevik.di.module.AppModule_ProvideTytoBusFactory;
import com.torbevik.di.module.AppModule_ProvideTytoTelemetryWrapperFactory;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DataModule_ProvideDeviceApiFactory;
import com.torbevik.di.module.DataModule_ProvideExamApiFactory;
import com.torbevik.di.module.DataModule_ProvideExamRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideExternalInstructionsParserFactory;
import com.torbevik.di.module.DataModule_ProvidePatientApiFactory;
import com.torbevik.di.module.DataModule_ProvidePatientRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideUserRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideVisitApiFactory;
import com.torbevik.di.module.DataModule_ProvideVisitRepositoryFactory;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_ProvideDeviceLogManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideDeviceScannerFactory;
import com.torbevik.di.module.DomainModule_ProvidePatientManagerFactory;
import com.torbevik.di.module.DomainModule_ProvidePublicManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideTytoExternalInstructionsManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideUserManagerFactory;
import com.torbevik.di.module.FeedsModule;
import com.torbevik.di.module.FlowModule;
import com.torbevik.di.module.InitializerModule;
import com.torbevik.di.module.NetworkModule;
import com.torbevik.di.module.NetworkModule_ProvideNetworkAnalyzerFactory;
import com.torbevik.di.module.ResourceModule;
import com.torbevik.di.module.RouterModule;
import com.torbevik.di.module.StorageModule;
import com.torbevik.di.module.TextModule;
import com.torbevik.di.module.TextModule_ProvideTytoTextManagerFactory;
import com.torbevik.di.module.TextModule_ProvideTytoUrlTextPartnerAppNameFactory;
import com.torbevik.di.module.TextModule_ProvideTytoUrlTextPartnerAppNameOrHealthcareFactory;
import com.torbevik.di.module.ViewModule;
import com.torbevik.di.module.WifiModule;
import com.torbevik.di.module.WifiModule_ProvideTelephonyManagerFactory;
import com.torbevik.di.module.WifiModule_ProvideWifiManagerFactory;
import com.torbevik.di.module.WizardModule;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceScanner;
import com.torbevik.domain.device.log.DeviceLogManager;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.text.TytoTextManager;
import com.torbevik.domain.text.TytoUrlText;
import com.torbevik.domain.user.UserManager;
import com.torbevik.feature.telemetry.TytoTelemetryWrapper;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Map;
import retrofit2.Retrofit;

public final class DaggerAppComponent {
  /**
   * Holds one Provider per binding and wires them in dependency order. Each factory captures the
   * Provider field's value when create() is called, so a field still null at that point stays null
   * inside that factory.
   */
  private static final class AppComponentImpl implements AppComponent {
    Provider<Map<String, TytoUrlText>> mapOfStringAndTytoUrlTextProvider;
    Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;
    Provider<Context> provideApplicationContextProvider;
    Provider<DataStore> provideDataStoreProvider;
    Provider<DeviceApi> provideDeviceApiProvider;
    Provider<DeviceLogManager> provideDeviceLogManagerProvider;
    Provider<DeviceScanner> provideDeviceScannerProvider;
    Provider<DialogStepRegistry> provideDialogStepRegistryProvider;
    Provider<ExamApi> provideExamApiProvider;
    Provider<ExamRepository> provideExamRepositoryProvider;
    Provider<ExternalInstructionsParser> provideExternalInstructionsParserProvider;
    Provider<Gson> provideGsonProvider;
    Provider<ISignalingServiceWebSocketClient> provideISignalingServiceWebSocketClientProvider;
    Provider<NetworkAnalyzer> provideNetworkAnalyzerProvider;
    Provider<PatientApi> providePatientApiProvider;
    Provider<PatientManager> providePatientManagerProvider;
    Provider<PatientRepository> providePatientRepositoryProvider;
    Provider<PlatformInfo> providePlatformInfoProvider;
    Provider<PublicManager> providePublicManagerProvider;
    Provider<PublicRepository> providePublicRepositoryProvider;
    Provider<Retrofit> provideRetrofitProvider;
    Provider<IActionDispatcher> provideRouterDispatcherProvider;
    Provider<SettingsManager> provideSettingsManagerProvider;
    Provider<StateHolder> provideStateHolderProvider;
    Provider<StorageHelper> provideStorageHelperProvider;
    Provider<TelephonyManager> provideTelephonyManagerProvider;
    Provider<TytoBus> provideTytoBusProvider;
    Provider<TytoExternalInstructionsManager> provideTytoExternalInstructionsManagerProvider;
    Provider<TytoServiceLinesDataHolder> provideTytoServicesManagerProvider;
    Provider<TytoTelemetryWrapper> provideTytoTelemetryWrapperProvider;
    Provider<TytoTextManager> provideTytoTextManagerProvider;
    Provider<TytoUrlText> provideTytoUrlTextPartnerAppNameOrHealthcareProvider;
    Provider<TytoUrlText> provideTytoUrlTextPartnerAppNameProvider;
    Provider<UserApi> provideUserApiProvider;
    Provider<UserManager> provideUserManagerProvider;
    Provider<UserRepository> provideUserRepositoryProvider;
    Provider<VisitApi> provideVisitApiProvider;
    Provider<VisitRepository> provideVisitRepositoryProvider;
    Provider<WifiManager> provideWifiManagerProvider;

    /**
     * Precondition: the fields read here but assigned elsewhere (Retrofit, DataStore, Gson,
     * SettingsManager, StorageHelper, UserApi, PublicRepository, ApplicationContext and the
     * others) must already be set. Reordering the steps below can hand a factory a null Provider,
     * which only fails when that binding is first requested.
     */
    private void initialize3(final AppModule appModule, final RouterModule routerModule,
        final CommandModule commandModule, final CrossPlatformModule crossPlatformModule,
        final NetworkModule networkModule, final StorageModule storageModule,
        final WifiModule wifiModule, final ResourceModule resourceModule,
        final ViewModule viewModule, final WizardModule wizardModule, final FlowModule flowModule,
        final DataModule dataModule, final DomainModule domainModule, final FeedsModule feedsModule,
        final ConditionModule conditionModule, final TextModule textModule,
        final DeeplinkModule deeplinkModule, final InitializerModule initializerModule) {
      // DoubleCheck.provider memoizes. The factory runs at most once, on the first get(), even
      // across threads, and later calls return that same instance. The API must be assigned before
      // the repository on the next line captures it.
      provideVisitApiProvider = DoubleCheck.provider(DataModule_ProvideVisitApiFactory.create(dataModule, provideRetrofitProvider));
      provideVisitRepositoryProvider = DoubleCheck.provider(DataModule_ProvideVisitRepositoryFactory.create(dataModule, provideVisitApiProvider, provideDataStoreProvider, provideTytoServicesManagerProvider));
      provideExamApiProvider = DoubleCheck.provider(DataModule_ProvideExamApiFactory.create(dataModule, provideRetrofitProvider));
      // The exam API comes first for the same reason: this repository's factory reads the provider
      // when it is created.
      provideExamRepositoryProvider = DoubleCheck.provider(DataModule_ProvideExamRepositoryFactory.create(dataModule, provideExamApiProvider, provideTytoServicesManagerProvider, provideGsonProvider));
      // Assigned here, before the signaling client and device scanner below, because both take the
      // bus provider.
      provideTytoBusProvider = DoubleCheck.provider(AppModule_ProvideTytoBusFactory.create(appModule));
      provideUserRepositoryProvider = DoubleCheck.provider(DataModule_ProvideUserRepositoryFactory.create(dataModule, provideUserApiProvider, provideGsonProvider));
      providePublicManagerProvider = DoubleCheck.provider(DomainModule_ProvidePublicManagerFactory.create(domainModule, providePublicRepositoryProvider, provideSettingsManagerProvider));
      provideExternalInstructionsParserProvider = DoubleCheck.provider(DataModule_ProvideExternalInstructionsParserFactory.create(dataModule, provideGsonProvider));
      // This and the next binding share the TytoUrlText type and differ only by field. Swapping
      // the fields passes the wrong text wherever either one is injected.
      provideTytoUrlTextPartnerAppNameProvider = DoubleCheck.provider(TextModule_ProvideTytoUrlTextPartnerAppNameFactory.create(textModule, provideStorageHelperProvider));
      provideTytoUrlTextPartnerAppNameOrHealthcareProvider = DoubleCheck.provider(TextModule_ProvideTytoUrlTextPartnerAppNameOrHealthcareFactory.create(textModule, provideStorageHelperProvider));
      // Built before the text manager on the next step, which captures this map provider. The map
      // is keyed by String, and its TytoUrlText values include the two providers above, so those
      // are assigned first.
      mapOfStringAndTytoUrlTextProvider = mapOfStringAndTytoUrlTextBuilder(appModule, routerModule, commandModule,
          crossPlatformModule, networkModule, storageModule, wifiModule, resourceModule, viewModule, wizardModule,
          flowModule, dataModule, domainModule, feedsModule, conditionModule, textModule, deeplinkModule,
          initializerModule);
      provideTytoTextManagerProvider = DoubleCheck.provider(TextModule_ProvideTytoTextManagerFactory.create(textModule, mapOfStringAndTytoUrlTextProvider));
      // Needs the text manager, so it follows it. The user manager below needs this one in turn.
      provideTytoExternalInstructionsManagerProvider = DoubleCheck.provider(DomainModule_ProvideTytoExternalInstructionsManagerFactory.create(domainModule, provideExternalInstructionsParserProvider, provideSettingsManagerProvider, provideTytoTextManagerProvider));
      // Must precede the patient manager, which takes this provider.
      provideUserManagerProvider = DoubleCheck.provider(DomainModule_ProvideUserManagerFactory.create(domainModule, provideUserRepositoryProvider, provideDataStoreProvider, providePublicManagerProvider, provideSettingsManagerProvider, provideTytoExternalInstructionsManagerProvider, provideTytoTextManagerProvider));
      providePatientApiProvider = DoubleCheck.provider(DataModule_ProvidePatientApiFactory.create(dataModule, provideRetrofitProvider));
      providePatientRepositoryProvider = DoubleCheck.provider(DataModule_ProvidePatientRepositoryFactory.create(dataModule, providePatientApiProvider, provideGsonProvider));
      // Depends on the user manager and patient repository assigned just above.
      providePatientManagerProvider = DoubleCheck.provider(DomainModule_ProvidePatientManagerFactory.create(domainModule, provideUserManagerProvider, providePatientRepositoryProvider, provideSettingsManagerProvider, provideDataStoreProvider));
      // Not wrapped in DoubleCheck. Every get() calls the factory again, unlike the memoized
      // bindings around it.
      provideWifiManagerProvider = WifiModule_ProvideWifiManagerFactory.create(wifiModule, provideApplicationContextProvider);
      provideTelephonyManagerProvider = DoubleCheck.provider(WifiModule_ProvideTelephonyManagerFactory.create(wifiModule, provideApplicationContextProvider));
      // WifiManager and TelephonyManager must be assigned before this line. The analyzer in turn
      // has to exist before the signaling client and device scanner capture it.
      provideNetworkAnalyzerProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkAnalyzerFactory.create(networkModule, provideApplicationContextProvider, provideWifiManagerProvider, provideTelephonyManagerProvider));
      provideDeviceLogManagerProvider = DoubleCheck.provider(DomainModule_ProvideDeviceLogManagerFactory.create(domainModule, provideApplicationContextProvider));
      // Takes both UserApi and UserRepository. The repository was assigned earlier in this method,
      // and UserApi must come from before it.
      provideISignalingServiceWebSocketClientProvider = DoubleCheck.provider(AppModule_ProvideISignalingServiceWebSocketClientFactory.create(appModule, provideDialogStepRegistryProvider, provideSettingsManagerProvider, provideNetworkAnalyzerProvider, provideRouterDispatcherProvider, provideUserApiProvider, provideTytoBusProvider, provideDataStoreProvider, provideUserRepositoryProvider));
      // Needs the log manager, network analyzer, bus and signaling client, so it stays after all
      // four. Memoization means one scanner for the whole component.
      provideDeviceScannerProvider = DoubleCheck.provider(DomainModule_ProvideDeviceScannerFactory.create(domainModule, providePlatformInfoProvider, provideNetworkAnalyzerProvider, provideStateHolderProvider, provideDeviceLogManagerProvider, provideSettingsManagerProvider, provideDataStoreProvider, provideAnalyticsManagerProvider, provideTytoBusProvider, provideISignalingServiceWebSocketClientProvider));
      // Nothing in this method consumes the device API or the telemetry wrapper below, so these
      // two may move as long as they stay after their own inputs.
      provideDeviceApiProvider = DoubleCheck.provider(DataModule_ProvideDeviceApiFactory.create(dataModule, provideRetrofitProvider));
      provideTytoTelemetryWrapperProvider = DoubleCheck.provider(AppModule_ProvideTytoTelemetryWrapperFactory.create(appModule));
    }
  }
}
