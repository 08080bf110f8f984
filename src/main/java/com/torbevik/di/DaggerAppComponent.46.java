package com.torbevik.di;
import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.core.install_referrer.InstallReferrerWrapper;
import com.torbevik.data.UserStorage;
import com.torbevik.data.api.kiosk.KioskApi;
import com.torbevik.data.repository.kiosk.KioskRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.AppModule_ProvideAnalyticsFlowStateFactory;
import com.torbevik.di.module.AppModule_ProvideFirebaseAnalyticsFactory;
import com.torbevik.di.module.AppModule_ProvideInstallReferrerWrapperFactory;
import com.torbevik.di.module.AppModule_ProvideLocalAnalyticsReporterFactory;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DataModule_ProvideKioskApiFactory;
import com.torbevik.di.module.DataModule_ProvideKioskRepositoryFactory;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DeeplinkModule_ProvideTytoOrganizationNotLinkedPushNotificationHandlerFactory;
import com.torbevik.di.module.DeeplinkModule_ProvideTytoScheduledVisitPushNotificationHandlerFactory;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_ProvideAcademyContinueStepControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideAnalyticsSessionControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideDateUtilHandlerImplFactory;
import com.torbevik.di.module.DomainModule_ProvideINightLightStorageFactory;
import com.torbevik.di.module.DomainModule_ProvideKioskPushNotificationHandlerFactory;
import com.torbevik.di.module.DomainModule_ProvideNightLightManagerFactory;
import com.torbevik.di.module.DomainModule_ProvidePushNotificationHandlerFactory;
import com.torbevik.di.module.DomainModule_ProvideRemoteFilesManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideTytoUnidentifiedExamPushNotificationHandlerFactory;
import com.torbevik.di.module.FeedsModule;
import com.torbevik.di.module.FlowModule;
import com.torbevik.di.module.FlowModule_ProvideFlowUiFactoryFactory;
import com.torbevik.di.module.FlowModule_ProvideStepRegistryFactory;
import com.torbevik.di.module.InitializerModule;
import com.torbevik.di.module.NetworkModule;
import com.torbevik.di.module.ResourceModule;
import com.torbevik.di.module.ResourceModule_ProvideBodyBottomResourceMapFactory;
import com.torbevik.di.module.ResourceModule_ProvideBodyTopResourceMapFactory;
import com.torbevik.di.module.RouterModule;
import com.torbevik.di.module.StorageModule;
import com.torbevik.di.module.StorageModule_ProvideUserStorageFactory;
import com.torbevik.di.module.TextModule;
import com.torbevik.di.module.ViewModule;
import com.torbevik.di.module.ViewModule_ProvideDeviceConnectionIndicatorControllerFactory;
import com.torbevik.di.module.WifiModule;
import com.torbevik.di.module.WizardModule;
import com.torbevik.domain.analytics.AnalyticsFlowState;
import com.torbevik.domain.analytics.AnalyticsSessionController;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.AnalyticsReporter;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.remote_files.RemoteFilesManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;
import com.torbevik.feature.night_light.managers.INightLightManager;
import com.torbevik.feature.night_light.model.INightLightStorage;
import com.torbevik.feature.night_light.model.NightLightStorage;
import com.torbevik.feature.night_light.model.NightLightStorage_Factory;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.feature.academy.AcademyContinueStepController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.date.DateUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorController;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;
import retrofit2.Retrofit;

/**
 * Entry point that builds the application object graph from the listed modules.
 */
public final class DaggerAppComponent {
  /**
   * Holds one provider field per binding. Fields are assigned only during setup and read by the
   * accessor methods afterwards. Fields left null are only safe if nothing captured them before
   * they were set.
   */
  private static final class AppComponentImpl implements AppComponent {
    Provider<Gson> provideGsonProvider;

    Provider<SecurityRepository> provideSecurityRepositoryProvider;

    Provider<FlowManager> provideFlowManagerProvider;

    Provider<ServiceController> provideServiceControllerProvider;

    Provider<PatientManager> providePatientManagerProvider;

    Provider<UserManager> provideUserManagerProvider;

    Provider<SettingsManager> provideSettingsManagerProvider;

    Provider<StateHolder> provideStateHolderProvider;

    Provider<DeviceManager> provideDeviceManagerProvider;

    Provider<IActionDispatcher> provideRouterDispatcherProvider;

    Provider<StorageHelper> provideStorageHelperProvider;

    Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;

    Provider<TytoBus> provideTytoBusProvider;

    Provider<VisitNotificationNotesManager> provideVisitNotificationNotesManagerProvider;

    Provider<LoginManager> provideLoginManagerProvider;

    Provider<Base64Wrapper> provideBase64WrapperProvider;

    Provider<SettingsController> provideSettingsControllerProvider;

    Provider<Context> provideApplicationContextProvider;

    Provider<DataStore> provideDataStoreProvider;

    Provider<PlatformInfo> providePlatformInfoProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<DialogStepRegistry> provideDialogStepRegistryProvider;

    Provider<TytoFlowUiFactory> provideFlowUiFactoryProvider;

    Provider<UnidentifiedExamsManager> provideUnidentifiedExamsManagerProvider;

    Provider<TytoPushNotificationHandler> provideTytoUnidentifiedExamPushNotificationHandlerProvider;

    Provider<TytoPushNotificationHandler> provideKioskPushNotificationHandlerProvider;

    Provider<TytoPushNotificationHandler> provideTytoScheduledVisitPushNotificationHandlerProvider;

    Provider<TytoPushNotificationHandler> provideTytoOrganizationNotLinkedPushNotificationHandlerProvider;

    Provider<Set<TytoPushNotificationHandler>> setOfTytoPushNotificationHandlerProvider;

    Provider<PushNotificationHandler> providePushNotificationHandlerProvider;

    Provider<DateUtilHandler> provideDateUtilHandlerImplProvider;

    Provider<InstallReferrerWrapper> provideInstallReferrerWrapperProvider;

    Provider<DeviceConnectionIndicatorController> provideDeviceConnectionIndicatorControllerProvider;

    Provider<UserStorage> provideUserStorageProvider;

    Provider<NightLightStorage> nightLightStorageProvider;

    Provider<INightLightStorage> provideINightLightStorageProvider;

    Provider<INightLightManager> provideNightLightManagerProvider;

    Provider<StepRegistry> provideStepRegistryProvider;

    Provider<RemoteFilesManager> provideRemoteFilesManagerProvider;

    Provider<AnalyticsSessionController> provideAnalyticsSessionControllerProvider;

    Provider<Map<String, Integer>> provideBodyTopResourceMapProvider;

    Provider<Map<String, Integer>> provideBodyBottomResourceMapProvider;

    Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    Provider<AcademyContinueStepController> provideAcademyContinueStepControllerProvider;

    Provider<KioskApi> provideKioskApiProvider;

    Provider<KioskRepository> provideKioskRepositoryProvider;

    Provider<AnalyticsFlowState> provideAnalyticsFlowStateProvider;

    Provider<AnalyticsReporter> provideLocalAnalyticsReporterProvider;

    /**
     * One step of the component's setup. Each factory receives the current value of the provider
     * fields passed to it, not a later one. So every field read here, including those assigned
     * outside this method, must already be set when this runs. A field still null at that moment
     * is captured as null and only fails on the first get() through that factory.
     */
    private void initialize12(final AppModule appModule, final RouterModule routerModule,
        final CommandModule commandModule, final CrossPlatformModule crossPlatformModule,
        final NetworkModule networkModule, final StorageModule storageModule,
        final WifiModule wifiModule, final ResourceModule resourceModule,
        final ViewModule viewModule, final WizardModule wizardModule,
        final FlowModule flowModule, final DataModule dataModule, final DomainModule domainModule,
        final FeedsModule feedsModule, final ConditionModule conditionModule,
        final TextModule textModule, final DeeplinkModule deeplinkModule,
        final InitializerModule initializerModule) {
      // DoubleCheck.provider memoizes. The first get() builds the instance, and every later call
      // on any thread returns that same object, so each binding wrapped this way is one instance
      // per component.
      this.provideFlowUiFactoryProvider = DoubleCheck.provider(FlowModule_ProvideFlowUiFactoryFactory.create(flowModule));
      // The four type-specific push handlers share the type TytoPushNotificationHandler but are
      // held in separate fields, each its own cached instance. Assigning one factory to the wrong
      // field still compiles.
      this.provideTytoUnidentifiedExamPushNotificationHandlerProvider = DoubleCheck.provider(DomainModule_ProvideTytoUnidentifiedExamPushNotificationHandlerFactory.create(domainModule, provideUnidentifiedExamsManagerProvider));
      this.provideKioskPushNotificationHandlerProvider = DoubleCheck.provider(DomainModule_ProvideKioskPushNotificationHandlerFactory.create(domainModule, provideGsonProvider, provideRouterDispatcherProvider, provideSettingsManagerProvider, provideStorageHelperProvider));
      this.provideTytoScheduledVisitPushNotificationHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideTytoScheduledVisitPushNotificationHandlerFactory.create(deeplinkModule, provideSettingsManagerProvider, providePatientManagerProvider, provideUserManagerProvider, provideRouterDispatcherProvider, provideServiceControllerProvider, provideStateHolderProvider));
      this.provideTytoOrganizationNotLinkedPushNotificationHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideTytoOrganizationNotLinkedPushNotificationHandlerFactory.create(deeplinkModule, provideDialogStepRegistryProvider, provideServiceControllerProvider));
      // Must be assigned before the next line, which captures this field. Unlike its neighbours it
      // is not wrapped in DoubleCheck here, so this line alone does not cache a single set.
      this.setOfTytoPushNotificationHandlerProvider = setOfTytoPushNotificationHandlerBuilder(appModule, routerModule, commandModule, crossPlatformModule, networkModule, storageModule, wifiModule, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModule, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      // This handler depends on almost every other manager, but it receives providers, not
      // instances. None of those dependencies is built until the handler itself is first
      // requested. The set of type-specific handlers assigned just above is one of its inputs.
      this.providePushNotificationHandlerProvider = DoubleCheck.provider(DomainModule_ProvidePushNotificationHandlerFactory.create(domainModule, provideSecurityRepositoryProvider, provideFlowManagerProvider, provideServiceControllerProvider, providePatientManagerProvider, provideUserManagerProvider, provideSettingsManagerProvider, provideStateHolderProvider, provideDeviceManagerProvider, provideRouterDispatcherProvider, provideDialogStepRegistryProvider, provideStorageHelperProvider, provideAnalyticsManagerProvider, provideTytoBusProvider, provideVisitNotificationNotesManagerProvider, provideLoginManagerProvider, provideBase64WrapperProvider, setOfTytoPushNotificationHandlerProvider, provideDataStoreProvider));
      // The date helper reads settings through the settings controller provider, so that field
      // must be set before this line.
      this.provideDateUtilHandlerImplProvider = DoubleCheck.provider(DomainModule_ProvideDateUtilHandlerImplFactory.create(domainModule, provideSettingsControllerProvider));
      this.provideInstallReferrerWrapperProvider = DoubleCheck.provider(AppModule_ProvideInstallReferrerWrapperFactory.create(appModule, provideApplicationContextProvider));
      this.provideDeviceConnectionIndicatorControllerProvider = DoubleCheck.provider(ViewModule_ProvideDeviceConnectionIndicatorControllerFactory.create(viewModule));
      // User storage, Firebase analytics, the install referrer wrapper and the night light objects
      // all take the application context provider. That field must be assigned before any of these
      // lines.
      this.provideUserStorageProvider = DoubleCheck.provider(StorageModule_ProvideUserStorageFactory.create(storageModule, provideApplicationContextProvider));
      // The night light chain must keep this order. The concrete storage comes first, then the
      // interface binding built from it, then the manager that takes the interface. A reordered
      // line would capture a null provider.
      this.nightLightStorageProvider = DoubleCheck.provider(NightLightStorage_Factory.create(provideApplicationContextProvider));
      // Exposes the concrete storage through the interface. Because the concrete provider is
      // itself cached, both types resolve to the same storage object.
      this.provideINightLightStorageProvider = DoubleCheck.provider(DomainModule_ProvideINightLightStorageFactory.create(domainModule, nightLightStorageProvider));
      this.provideNightLightManagerProvider = DoubleCheck.provider(DomainModule_ProvideNightLightManagerFactory.create(domainModule, provideApplicationContextProvider, provideINightLightStorageProvider));
      this.provideStepRegistryProvider = DoubleCheck.provider(FlowModule_ProvideStepRegistryFactory.create(flowModule));
      this.provideRemoteFilesManagerProvider = DoubleCheck.provider(DomainModule_ProvideRemoteFilesManagerFactory.create(domainModule, provideSettingsManagerProvider, provideDataStoreProvider));
      this.provideAnalyticsSessionControllerProvider = DoubleCheck.provider(DomainModule_ProvideAnalyticsSessionControllerFactory.create(domainModule, provideStateHolderProvider));
      // The top and bottom maps have the same type, Map<String, Integer>. Swapping the two fields
      // or their factories would compile and silently exchange the resource tables.
      this.provideBodyTopResourceMapProvider = DoubleCheck.provider(ResourceModule_ProvideBodyTopResourceMapFactory.create(resourceModule));
      this.provideBodyBottomResourceMapProvider = DoubleCheck.provider(ResourceModule_ProvideBodyBottomResourceMapFactory.create(resourceModule));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(appModule, provideApplicationContextProvider));
      this.provideAcademyContinueStepControllerProvider = DoubleCheck.provider(DomainModule_ProvideAcademyContinueStepControllerFactory.create(domainModule));
      // Assigned before the repository on the next line, which captures this field. Retrofit is
      // only asked to build the API on the first get().
      this.provideKioskApiProvider = DoubleCheck.provider(DataModule_ProvideKioskApiFactory.create(dataModule, provideRetrofitProvider));
      this.provideKioskRepositoryProvider = DoubleCheck.provider(DataModule_ProvideKioskRepositoryFactory.create(dataModule, provideKioskApiProvider, provideSettingsManagerProvider, provideGsonProvider, providePlatformInfoProvider));
      // Must precede the reporter below, which captures this provider. Reporter and flow state
      // then share the single cached flow state instance.
      this.provideAnalyticsFlowStateProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsFlowStateFactory.create(appModule));
      this.provideLocalAnalyticsReporterProvider = DoubleCheck.provider(AppModule_ProvideLocalAnalyticsReporterFactory.create(appModule, provideApplicationContextProvider, provideAnalyticsFlowStateProvider));
    }
  }
}
