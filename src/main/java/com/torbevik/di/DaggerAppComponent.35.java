package com.torbevik.di;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.google.common.collect.ImmutableSet;
import com.torbevik.core.wifi.WifiScanner;
import com.torbevik.data.processor.TytoHttpErrorProcessor;
import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.data.repository.wizard.WizardRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.AppModule_ProvideAcademyNewFlowManagerFactory;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_OcrHelperFactory;
import com.torbevik.di.module.DomainModule_ProvideForwardExamServiceLinesManagerFactoryFactory;
import com.torbevik.di.module.DomainModule_ProvideHeightAndEthnicityHelperFactory;
import com.torbevik.di.module.DomainModule_ProvideHeightAndWeightHelperFactory;
import com.torbevik.di.module.DomainModule_ProvideOnlineSessionManagerFactory;
import com.torbevik.di.module.DomainModule_ProvidePatientsHistoryServiceFactory;
import com.torbevik.di.module.DomainModule_ProvideTrainingFlowManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideWhatToDoServiceLinesManagerFactory;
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
import com.torbevik.di.module.WifiModule_ProvideWifiManagerFactory;
import com.torbevik.di.module.WifiModule_ProvideWifiScannerFactory;
import com.torbevik.di.module.WizardModule;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.ethnicity.EthnicityMapper;
import com.torbevik.domain.exam.forward_exam.ForwardExamServiceLinesManagerFactory;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.history.PatientsHistoryController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.online.poll.PollManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.smart_checkup.SmartCheckupConsentFlowLauncher;
import com.torbevik.domain.smart_checkup.SmartCheckupConsentScreenDataManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.state_holder.states.TytoDefaultStateHolders;
import com.torbevik.domain.training.TrainingFlowManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.what_to_do.WhatToDoController;
import com.torbevik.domain.what_to_do.WhatToDoServiceLinesManager;
import com.torbevik.domain.wizard.WizardManager;
import com.torbevik.flows.feature.height_and_weight.DefaultHeightAndWeightHelper;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.initializer.Initializer;
import com.torbevik.ui.academy_new.AcademyNewFlowManager;
import com.torbevik.ui.ethnicity.HeightAndEthnicityHelper;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.main.feeds.core.parser.transformer.FeedsCellTransformer;
import com.torbevik.ui.ocr.OcrHelper;
import com.torbevik.ui.patient_history.fragments.PatientsHistoryService;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.IActionProcessor;
import com.torbevik.ui.wizard.core.action.WizardActionFactory;
import dagger.internal.Provider;
import java.util.Set;

import okhttp3.Interceptor;

public final class DaggerAppComponent {

  /**
   * This holds one Provider per binding. The Provider fields are not final because they are
   * assigned inside the initialize steps rather than directly in the constructor.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private final AppModule appModule;

    Provider<WifiManager> provideWifiManagerProvider;

    Provider<Context> provideApplicationContextProvider;

    Provider<DataStore> provideDataStoreProvider;

    /**
     * These Set providers supply collections of every contributed element of their type. A caller
     * sees whatever the set holds at get() time, including an empty set.
     */
    Provider<Set<IActionProcessor>> setOfIActionProcessorProvider;

    Provider<FlowManager> provideFlowManagerProvider;

    Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;

    Provider<WhatToDoController> provideWhatToDoControllerProvider;

    Provider<DispatchUtilHandler> provideDispatchUtilHandlerProvider;

    Provider<EthnicityMapper> provideEthnicityMapperProvider;

    Provider<AcademyManager> provideAcademyManagerProvider;

    Provider<AcademyRepository> provideAcademyRepositoryProvider;

    Provider<ClinicianRepository> provideClinicianRepositoryProvider;

    Provider<ContextProvider> provideContextProvider;

    Provider<DeviceManager> provideDeviceManagerProvider;

    Provider<DialogStepRegistry> provideDialogStepRegistryProvider;

    Provider<ExamRepository> provideExamRepositoryProvider;

    Provider<PatientController> providePatientControllerProvider;

    Provider<PatientsHistoryController> providePatientsHistoryControllerProvider;

    Provider<PollManager> providePollManagerProvider;

    Provider<SettingsController> provideSettingsControllerProvider;

    Provider<SettingsManager> provideSettingsManagerProvider;

    Provider<StateHolder> provideStateHolderProvider;

    Provider<TytoServiceOptionsManager> provideTytoServiceTypeManagerProvider;

    Provider<TytoServiceLinesDataHolder> provideTytoServicesManagerProvider;

    Provider<UserManager> provideUserManagerProvider;

    Provider<VisitRepository> provideVisitRepositoryProvider;

    Provider<WizardActionFactory> provideWizardActionFactoryProvider;

    Provider<WizardManager> provideWizardManagerProvider;

    Provider<WizardRepository> provideWizardRepositoryProvider;

    Provider<SmartCheckupConsentFlowLauncher> smartCheckupConsentFlowLauncherProvider;

    Provider<SmartCheckupConsentScreenDataManager> smartCheckupConsentScreenDataManagerProvider;

    Provider<TytoDefaultStateHolders> tytoDefaultStateHoldersProvider;

    Provider<Set<FeedsCellTransformer>> setOfFeedsCellTransformerProvider;

    Provider<Set<TytoPushNotificationHandler>> setOfTytoPushNotificationHandlerProvider;

    Provider<Set<Interceptor>> setOfInterceptorProvider;

    /**
     * The Provider<Initializer> fields all share one type and are told apart only by field name.
     * setOfInitializer() must name each one that should take part.
     */
    Provider<Initializer> provideVectorResourceInitializerProvider;

    Provider<Initializer> provideUncaughtExceptionHandlerInitializerProvider;

    Provider<Initializer> provideLogInitializerProvider;

    Provider<Initializer> provideStringRetriverInitializerProvider;

    Provider<Initializer> provideDaggerCircularDependencyResolverInitializerProvider;

    Provider<Initializer> provideRxJavaInitializerProvider;

    Provider<Initializer> provideTytoTelemetryInitializerProvider;

    Provider<Initializer> provideActivityLifecycleInitializerProvider;

    Provider<Initializer> provideCleverTapInitializerProvider;

    Provider<Initializer> provideTytoNotificationsChannelsInitializerProvider;

    Provider<Initializer> provideNetworkConnectivityStateInitializerProvider;

    private final DomainModule domainModule;

    private final WifiModule wifiModule;

    Provider<IActionDispatcher> provideRouterDispatcherProvider;

    Provider<Set<TytoHttpErrorProcessor>> setOfTytoHttpErrorProcessorProvider;

    /**
     * These two initializers are declared apart from the other Initializer providers, but
     * setOfInitializer() still includes them.
     */
    Provider<Initializer> provideBrazeInitializerProvider;

    Provider<Initializer> provideIceLinkLoggerInitializerProvider;

    AppComponentImpl(AppModule appModuleParam, RouterModule routerModule,
        CommandModule commandModule, CrossPlatformModule crossPlatformModule,
        NetworkModule networkModule, StorageModule storageModuleParam, WifiModule wifiModuleParam,
        ResourceModule resourceModule, ViewModule viewModule, WizardModule wizardModule,
        FlowModule flowModule, DataModule dataModule, DomainModule domainModuleParam,
        FeedsModule feedsModule, ConditionModule conditionModule, TextModule textModule,
        DeeplinkModule deeplinkModule, InitializerModule initializerModule) {
      // Only these three modules are kept as fields because the provision methods below call into
      // them after construction. The other modules are used only while the initialize steps run.
      // They are set before any initialize step so they are already non-null if a step ends up
      // reading them.
      this.appModule = appModuleParam;
      this.domainModule = domainModuleParam;
      this.wifiModule = wifiModuleParam;
      // The numbered initialize steps run in this fixed order, and each assigns some of the
      // Provider fields. A later step may read fields set by an earlier one, so reordering or
      // merging them can leave a provider null when it is wired.
      initialize(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize2(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize3(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize4(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize5(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize6(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize7(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize8(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize9(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize10(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize11(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize12(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      initialize13(appModuleParam, routerModule, commandModule, crossPlatformModule, networkModule, storageModuleParam, wifiModuleParam, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModuleParam, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
    }

    /**
     * ImmutableSet keeps insertion order, so callers that iterate see the initializers in the
     * order of these arguments. Equal elements collapse into one, so the set can hold fewer than
     * thirteen entries. A null from any get() makes of() throw. A new set is built on every call.
     */
    Set<Initializer> setOfInitializer() {
      return ImmutableSet.<Initializer>of(provideActivityLifecycleInitializerProvider.get(),provideCleverTapInitializerProvider.get(),provideBrazeInitializerProvider.get(),provideTytoNotificationsChannelsInitializerProvider.get(),provideNetworkConnectivityStateInitializerProvider.get(),provideIceLinkLoggerInitializerProvider.get(),provideVectorResourceInitializerProvider.get(),provideUncaughtExceptionHandlerInitializerProvider.get(),provideLogInitializerProvider.get(),provideStringRetriverInitializerProvider.get(),provideDaggerCircularDependencyResolverInitializerProvider.get(),provideRxJavaInitializerProvider.get(),provideTytoTelemetryInitializerProvider.get());
    }

    /**
     * Nothing in this method caches its result. Each call asks the module again and calls get() on
     * every dependency, so the module method decides whether callers share one instance. The
     * arguments must stay in the order the factory method declares.
     */
    WhatToDoServiceLinesManager whatToDoServiceLinesManager() {
      return DomainModule_ProvideWhatToDoServiceLinesManagerFactory.provideWhatToDoServiceLinesManager(domainModule, provideTytoServicesManagerProvider.get(), provideTytoServiceTypeManagerProvider.get(), provideStateHolderProvider.get(), provideSettingsControllerProvider.get(), provideSettingsManagerProvider.get());
    }

    OnlineSessionManager onlineSessionManager() {
      return DomainModule_ProvideOnlineSessionManagerFactory.provideOnlineSessionManager(domainModule, provideClinicianRepositoryProvider.get(), provideDataStoreProvider.get(), provideVisitRepositoryProvider.get(), provideSettingsManagerProvider.get(), provideDeviceManagerProvider.get(), provideUserManagerProvider.get(), provideExamRepositoryProvider.get(), provideFlowManagerProvider.get(), providePollManagerProvider.get(), provideTytoServicesManagerProvider.get());
    }

    HeightAndEthnicityHelper heightAndEthnicityHelper() {
      return DomainModule_ProvideHeightAndEthnicityHelperFactory.provideHeightAndEthnicityHelper(domainModule, providePatientControllerProvider.get(), provideEthnicityMapperProvider.get(), provideAnalyticsManagerProvider.get(), provideDispatchUtilHandlerProvider.get(), provideDialogStepRegistryProvider.get());
    }

    DefaultHeightAndWeightHelper defaultHeightAndWeightHelper() {
      // The dependency list is identical to heightAndEthnicityHelper(). The two differ only in
      // which module method builds the result.
      return DomainModule_ProvideHeightAndWeightHelperFactory.provideHeightAndWeightHelper(domainModule, providePatientControllerProvider.get(), provideEthnicityMapperProvider.get(), provideAnalyticsManagerProvider.get(), provideDispatchUtilHandlerProvider.get(), provideDialogStepRegistryProvider.get());
    }

    TrainingFlowManager trainingFlowManager() {
      // This pulls twelve dependencies on every call. If any of their providers is still
      // unassigned, this throws, so it must not be called before construction finishes.
      return DomainModule_ProvideTrainingFlowManagerFactory.provideTrainingFlowManager(domainModule, provideSettingsControllerProvider.get(), provideSettingsManagerProvider.get(), providePatientControllerProvider.get(), provideRouterDispatcherProvider.get(), provideDialogStepRegistryProvider.get(), provideClinicianRepositoryProvider.get(), provideDataStoreProvider.get(), provideContextProvider.get(), provideAcademyRepositoryProvider.get(), provideStateHolderProvider.get(), provideTytoServicesManagerProvider.get());
    }

    PatientsHistoryService patientsHistoryService() {
      return DomainModule_ProvidePatientsHistoryServiceFactory.providePatientsHistoryService(domainModule, providePatientsHistoryControllerProvider.get(), provideSettingsControllerProvider.get());
    }

    ForwardExamServiceLinesManagerFactory forwardExamServiceLinesManagerFactory() {
      // This takes the same five dependencies, in the same order, as
      // whatToDoServiceLinesManager(). If one of those bindings changes, both call sites need the
      // change.
      return DomainModule_ProvideForwardExamServiceLinesManagerFactoryFactory.provideForwardExamServiceLinesManagerFactory(domainModule, provideTytoServicesManagerProvider.get(), provideTytoServiceTypeManagerProvider.get(), provideStateHolderProvider.get(), provideSettingsControllerProvider.get(), provideSettingsManagerProvider.get());
    }

    /**
     * There is no caching here. Every call goes back to the module method with a new get() on the
     * application context provider.
     */
    WifiManager wifiManager() {
      return WifiModule_ProvideWifiManagerFactory.provideWifiManager(wifiModule, provideApplicationContextProvider.get());
    }

    /**
     * The WifiManager comes from a fresh wifiManager() call, not from provideWifiManagerProvider.
     * Whatever that provider field yields has no bearing on the scanner.
     */
    WifiScanner wifiScanner() {
      return WifiModule_ProvideWifiScannerFactory.provideWifiScanner(wifiModule, wifiManager());
    }

    AcademyNewFlowManager academyNewFlowManager() {
      // This is the only provision method that goes through appModule. The rest use domainModule
      // or wifiModule.
      return AppModule_ProvideAcademyNewFlowManagerFactory.provideAcademyNewFlowManager(appModule, provideRouterDispatcherProvider.get(), provideAcademyManagerProvider.get());
    }

    OcrHelper ocrHelper() {
      // The only dependency is the settings manager. Each call returns whatever the module method
      // makes of a fresh get() on it.
      return DomainModule_OcrHelperFactory.ocrHelper(domainModule, provideSettingsManagerProvider.get());
    }
  }
}
