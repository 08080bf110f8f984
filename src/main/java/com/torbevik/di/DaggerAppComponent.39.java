package com.torbevik.di;
import android.content.Context;
import com.google.gson.Gson;
import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.data.api.call_participant.TytoCallParticipantApi;
import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.call_participant.TytoCallParticipantRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.ConditionModule_ProvideConditionManagerFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentialsFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoModuleDependenciesFinishedConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoPairingAvailableConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoShowDeviceStatusBatteryConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoShowScheduleVisitConditionFactory;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DataModule_ProvideCallParticipantRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideTytoCallParticipantApiFactory;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_ProvideExamControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideExamManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideMedMManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideOnboardingModuleFactoryFactory;
import com.torbevik.di.module.DomainModule_ProvideOnboardingModuleManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideSettingsControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideToolbarManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideTrainingTrackerFactory;
import com.torbevik.di.module.DomainModule_ProvideTytoCallParticipantManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideTytoServiceTypeManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideUnidentifiedExamsManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideVisitNotificationNotesManagerFactory;
import com.torbevik.di.module.FeedsModule;
import com.torbevik.di.module.FeedsModule_ProvideFeedsParserFactory;
import com.torbevik.di.module.FeedsModule_ProvideOfflineDlStartExamCellTypeTransformerFactory;
import com.torbevik.di.module.FeedsModule_ProvideScheduleVisitCellTypeTransformerFactory;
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
import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.IActivityMonitor;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;
import com.torbevik.flows.feature.onboarding.OnboardingModuleFactory;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.medm.MedMManager;
import com.torbevik.ui.academy_new.AcademyNewFlowManager;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.main.feeds.core.parser.FeedsParser;
import com.torbevik.ui.main.feeds.core.parser.transformer.FeedsCellTransformer;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;
import retrofit2.Retrofit;

/**
 * Dependency graph for the app, with every provider wired into a field of the nested
 * implementation class.
 */
public final class DaggerAppComponent {
  /**
   * Each provider field is assigned once while the component is set up and is only read
   * afterwards. The initialize methods must run in order, because each factory copies the provider
   * references it is given at the moment it is created.
   */
  private static final class AppComponentImpl implements AppComponent {
    Provider<DispatchUtilHandler> provideDispatchUtilHandlerProvider;

    Provider<IActionDispatcher> provideRouterDispatcherProvider;

    Provider<TytoStateHolders> provideTytoStateHoldersProvider;

    Provider<StateHolder> provideStateHolderProvider;

    Provider<TytoServiceLinesDataHolder> provideTytoServicesManagerProvider;

    Provider<IActivityMonitor> provideIActivityMonitorProvider;

    Provider<AcademyManager> provideAcademyManagerProvider;

    Provider<CheckupManager> provideCheckupManagerProvider;

    Provider<DeviceManager> provideDeviceManagerProvider;

    Provider<ExamManager> provideExamManagerProvider;

    Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;

    Provider<DataStore> provideDataStoreProvider;

    Provider<AcademyNewFlowManager> provideAcademyNewFlowManagerProvider;

    Provider<TytoCallParticipantManager> provideTytoCallParticipantManagerProvider;

    Provider<UnidentifiedExamsManager> provideUnidentifiedExamsManagerProvider;

    Provider<ExamController> provideExamControllerProvider;

    Provider<SettingsManager> provideSettingsManagerProvider;

    Provider<PublicManager> providePublicManagerProvider;

    Provider<DialogStepRegistry> provideDialogStepRegistryProvider;

    Provider<UserManager> provideUserManagerProvider;

    Provider<IBrandingDataStore> provideBrandingDataStoreProvider;

    Provider<StorageHelper> provideStorageHelperProvider;

    Provider<ContextProvider> provideContextProvider;

    Provider<SettingsController> provideSettingsControllerProvider;

    Provider<ExamRepository> provideExamRepositoryProvider;

    Provider<VisitNotificationNotesManager> provideVisitNotificationNotesManagerProvider;

    Provider<TrainingTracker> provideTrainingTrackerProvider;

    Provider<TytoCondition> provideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentialsProvider;

    Provider<TytoCondition> provideTytoShowScheduleVisitConditionProvider;

    Provider<TytoCondition> provideTytoShowDeviceStatusBatteryConditionProvider;

    Provider<TytoCondition> provideTytoPairingAvailableConditionProvider;

    Provider<TytoCondition> provideTytoModuleDependenciesFinishedConditionProvider;

    Provider<NetworkAnalyzer> provideNetworkAnalyzerProvider;

    Provider<IAndroidLocationManager> provideLocationManagerProvider;

    Provider<ServiceController> provideServiceControllerProvider;

    Provider<MedMManager> provideMedMManagerProvider;

    Provider<TytoServiceOptionsManager> provideTytoServiceTypeManagerProvider;

    Provider<VisitRepository> provideVisitRepositoryProvider;

    Provider<TytoCallParticipantRepository> provideCallParticipantRepositoryProvider;

    Provider<Gson> provideGsonProvider;

    Provider<Set<FeedsCellTransformer>> setOfFeedsCellTransformerProvider;

    Provider<Context> provideApplicationContextProvider;

    Provider<FeedsCellTransformer> provideScheduleVisitCellTypeTransformerProvider;

    Provider<FeedsCellTransformer> provideOfflineDlStartExamCellTypeTransformerProvider;

    Provider<FeedsParser> provideFeedsParserProvider;

    Provider<OnlineSessionManager> provideOnlineSessionManagerProvider;

    Provider<FlowManager> provideFlowManagerProvider;

    Provider<PatientManager> providePatientManagerProvider;

    Provider<AcademyRepository> provideAcademyRepositoryProvider;

    Provider<TytoBus> provideTytoBusProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<TytoCallParticipantApi> provideTytoCallParticipantApiProvider;

    Provider<ToolbarManager> provideToolbarManagerProvider;

    Provider<OnboardingModuleFactory> provideOnboardingModuleFactoryProvider;

    Provider<Map<String, TytoCondition>> mapOfStringAndTytoConditionProvider;

    Provider<OnboardingModuleManager> provideOnboardingModuleManagerProvider;

    Provider<ConditionManager> provideConditionManagerProvider;

    /**
     * One slice of the setup, which depends on fields already assigned by earlier slices. Inside
     * this method the order of assignments matters: a factory created before a field it reads has
     * been assigned would hold null for that dependency.
     */
    private void initialize5(AppModule appModule, RouterModule routerModule,
        CommandModule commandModule, CrossPlatformModule crossPlatformModule,
        NetworkModule networkModule, StorageModule storageModule, WifiModule wifiModule,
        ResourceModule resourceModule, ViewModule viewModule, WizardModule wizardModule,
        FlowModule flowModule, DataModule dataModule, DomainModule domainModule,
        FeedsModule feedsModule, ConditionModule conditionModule, TextModule textModule,
        DeeplinkModule deeplinkModule, InitializerModule initializerModule) {
      // DoubleCheck makes this a per-component singleton. It is created lazily on the first get()
      // and guarded so that concurrent first calls still yield one instance. Every DoubleCheck
      // provider below behaves the same way.
      this.provideTytoCallParticipantApiProvider = DoubleCheck.provider(DataModule_ProvideTytoCallParticipantApiFactory.create(dataModule, provideRetrofitProvider));
      // The repository depends on the API provider assigned just above, so these two lines cannot
      // swap.
      this.provideCallParticipantRepositoryProvider = DoubleCheck.provider(DataModule_ProvideCallParticipantRepositoryFactory.create(dataModule, provideTytoCallParticipantApiProvider));
      // Uses the call participant repository provider assigned on the line above.
      this.provideTytoCallParticipantManagerProvider = DoubleCheck.provider(DomainModule_ProvideTytoCallParticipantManagerFactory.create(domainModule, provideSettingsManagerProvider, provideCallParticipantRepositoryProvider));
      // Receives provideExamManagerProvider before that provider has a delegate. This works only
      // because nothing calls get() while wiring is in progress.
      this.provideUnidentifiedExamsManagerProvider = DoubleCheck.provider(DomainModule_ProvideUnidentifiedExamsManagerFactory.create(domainModule, provideSettingsManagerProvider, provideCheckupManagerProvider, provideDeviceManagerProvider, provideExamManagerProvider, provideDispatchUtilHandlerProvider));
      // The exam controller depends on the exam manager, and the settings controller below depends
      // on the exam controller. The exam manager in turn depends on the settings controller, so
      // the exam manager is reached through a delegate that is filled in after these two are
      // created.
      this.provideExamControllerProvider = DoubleCheck.provider(DomainModule_ProvideExamControllerFactory.create(domainModule, providePatientManagerProvider, provideStateHolderProvider, provideRouterDispatcherProvider, provideOnlineSessionManagerProvider, provideFlowManagerProvider, provideCheckupManagerProvider, provideDeviceManagerProvider, provideIActivityMonitorProvider, provideAcademyManagerProvider, provideSettingsManagerProvider, provideServiceControllerProvider, provideExamManagerProvider, provideDataStoreProvider, provideAnalyticsManagerProvider, provideAcademyNewFlowManagerProvider, provideTytoCallParticipantManagerProvider, provideTytoServicesManagerProvider, provideUnidentifiedExamsManagerProvider));
      // Must come after the exam controller provider is assigned, and before the exam manager
      // delegate is set, because that delegate needs this provider.
      this.provideSettingsControllerProvider = DoubleCheck.provider(DomainModule_ProvideSettingsControllerFactory.create(domainModule, provideSettingsManagerProvider, provideStateHolderProvider, providePublicManagerProvider, provideRouterDispatcherProvider, provideDialogStepRegistryProvider, provideDataStoreProvider, provideUserManagerProvider, provideExamControllerProvider, provideBrandingDataStoreProvider, provideStorageHelperProvider, provideContextProvider));
      // Closes the exam manager cycle. Any get() on the exam manager before this line fails,
      // because a DelegateFactory without a delegate throws. Setting a delegate twice also throws,
      // so this must stay the only setDelegate for this provider.
      DelegateFactory.setDelegate(provideExamManagerProvider, DoubleCheck.provider(DomainModule_ProvideExamManagerFactory.create(domainModule, provideExamRepositoryProvider, provideDataStoreProvider, provideCheckupManagerProvider, provideSettingsManagerProvider, provideStateHolderProvider, provideSettingsControllerProvider)));
      // Placed after the exam manager delegate is set. Wiring does not strictly need that order,
      // since only the provider reference is captured.
      this.provideVisitNotificationNotesManagerProvider = DoubleCheck.provider(DomainModule_ProvideVisitNotificationNotesManagerFactory.create(domainModule, provideVisitRepositoryProvider, provideExamManagerProvider, provideStateHolderProvider, provideTytoBusProvider, provideSettingsManagerProvider));
      this.provideTrainingTrackerProvider = DoubleCheck.provider(DomainModule_ProvideTrainingTrackerFactory.create(domainModule, provideSettingsManagerProvider, provideAcademyRepositoryProvider));
      // Condition providers are created individually here, and the condition manager is handed
      // only a map provider.
      this.provideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentialsProvider = DoubleCheck.provider(ConditionModule_ProvideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentialsFactory.create(conditionModule, provideSettingsManagerProvider, provideDataStoreProvider));
      this.provideTytoShowScheduleVisitConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoShowScheduleVisitConditionFactory.create(conditionModule, provideSettingsManagerProvider));
      this.provideTytoShowDeviceStatusBatteryConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoShowDeviceStatusBatteryConditionFactory.create(conditionModule, provideDataStoreProvider, provideDeviceManagerProvider, provideSettingsManagerProvider));
      this.provideTytoPairingAvailableConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoPairingAvailableConditionFactory.create(conditionModule, provideSettingsManagerProvider));
      this.provideMedMManagerProvider = DoubleCheck.provider(DomainModule_ProvideMedMManagerFactory.create(domainModule, provideSettingsManagerProvider, provideAnalyticsManagerProvider));
      this.provideTytoServiceTypeManagerProvider = DoubleCheck.provider(DomainModule_ProvideTytoServiceTypeManagerFactory.create(domainModule, provideSettingsManagerProvider, provideStateHolderProvider, provideDataStoreProvider));
      // Delegate is set later, once the condition map can be built.
      this.mapOfStringAndTytoConditionProvider = new DelegateFactory<>();
      // Takes the map provider while it is still an empty delegate. Calling get() on the condition
      // map before its delegate is set would throw.
      this.provideConditionManagerProvider = DoubleCheck.provider(ConditionModule_ProvideConditionManagerFactory.create(conditionModule, provideSettingsManagerProvider, provideDataStoreProvider, provideLocationManagerProvider, provideNetworkAnalyzerProvider, provideAcademyManagerProvider, provideSettingsControllerProvider, provideMedMManagerProvider, provideTytoServiceTypeManagerProvider, mapOfStringAndTytoConditionProvider));
      // Both transformers must be assigned before the transformer set is built, so they exist as
      // providers when the set is assembled.
      this.provideScheduleVisitCellTypeTransformerProvider = DoubleCheck.provider(FeedsModule_ProvideScheduleVisitCellTypeTransformerFactory.create(feedsModule, providePatientManagerProvider, provideSettingsManagerProvider, provideSettingsControllerProvider, provideGsonProvider, provideBrandingDataStoreProvider));
      this.provideOfflineDlStartExamCellTypeTransformerProvider = DoubleCheck.provider(FeedsModule_ProvideOfflineDlStartExamCellTypeTransformerFactory.create(feedsModule, provideApplicationContextProvider, provideTytoStateHoldersProvider, provideSettingsControllerProvider));
      // All modules are passed through so the set can be assembled from whatever contributions it
      // needs.
      this.setOfFeedsCellTransformerProvider = setOfFeedsCellTransformerBuilder(appModule, routerModule, commandModule, crossPlatformModule, networkModule, storageModule, wifiModule, resourceModule, viewModule, wizardModule, flowModule, dataModule, domainModule, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
      // The feeds parser depends on the condition manager and on the transformer set, so it must
      // follow both assignments.
      this.provideFeedsParserProvider = DoubleCheck.provider(FeedsModule_ProvideFeedsParserFactory.create(feedsModule, provideSettingsManagerProvider, provideConditionManagerProvider, setOfFeedsCellTransformerProvider));
      this.provideOnboardingModuleFactoryProvider = DoubleCheck.provider(DomainModule_ProvideOnboardingModuleFactoryFactory.create(domainModule, provideRouterDispatcherProvider, provideStateHolderProvider, provideDataStoreProvider, provideAnalyticsManagerProvider, provideTrainingTrackerProvider, provideDialogStepRegistryProvider));
      this.provideToolbarManagerProvider = DoubleCheck.provider(DomainModule_ProvideToolbarManagerFactory.create(domainModule, provideStateHolderProvider));
      // Creating this provider indirectly depends on the condition manager via the feeds parser,
      // which is why the manager is assigned first.
      this.provideOnboardingModuleManagerProvider = DoubleCheck.provider(DomainModule_ProvideOnboardingModuleManagerFactory.create(domainModule, provideGsonProvider, provideFeedsParserProvider, provideOnboardingModuleFactoryProvider, provideToolbarManagerProvider));
      // Assigned last because it depends on the onboarding module manager. This is the dependency
      // that stops the condition map from being built before the condition manager exists.
      this.provideTytoModuleDependenciesFinishedConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoModuleDependenciesFinishedConditionFactory.create(conditionModule, provideOnboardingModuleManagerProvider));
    }
  }
}
