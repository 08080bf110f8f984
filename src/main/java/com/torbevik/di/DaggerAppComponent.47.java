package com.torbevik.di;

import android.content.Context;
import com.google.gson.Gson;
import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.core.parser.JsonParser;
import com.torbevik.data.api.chime.ChimeApi;
import com.torbevik.data.api.configuration.ConfigurationApi;
import com.torbevik.data.processor.TytoHttpErrorProcessor;
import com.torbevik.data.repository.checkup_tips.CheckupTipsRepository;
import com.torbevik.data.repository.survey.SurveyRepository;
import com.torbevik.data.repository.wizard.WizardRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.AppModule_ProvideBrazeAnalyticsReporterFactory;
import com.torbevik.di.module.AppModule_ProvideCleverTapAnalyticsReporterFactory;
import com.torbevik.di.module.AppModule_ProvideFirebaseAnalyticsReporterFactory;
import com.torbevik.di.module.AppModule_ProvideMixPanelAnalyticsReporterFactory;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DataModule_ProvideCheckupTipsRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideChimeApiFactory;
import com.torbevik.di.module.DataModule_ProvideWizardRepositoryFactory;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_ProvideChimeManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideDevicePairingWizardQrControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideDynamicTextManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideEthnicityMapperFactory;
import com.torbevik.di.module.DomainModule_ProvideFeatureDisclaimerFactoryFactory;
import com.torbevik.di.module.DomainModule_ProvideHelpManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideInsightsFactoryFactory;
import com.torbevik.di.module.DomainModule_ProvideJsonParserFactory;
import com.torbevik.di.module.DomainModule_ProvidePatientsHistoryControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideSoundPlayerFactory;
import com.torbevik.di.module.DomainModule_ProvideSurveyManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideTeladocFlowManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideWizardManagerFactory;
import com.torbevik.di.module.FeedsModule;
import com.torbevik.di.module.FlowModule;
import com.torbevik.di.module.FlowModule_ProvideFlowSerializerFactory;
import com.torbevik.di.module.InitializerModule;
import com.torbevik.di.module.NetworkModule;
import com.torbevik.di.module.ResourceModule;
import com.torbevik.di.module.RouterModule;
import com.torbevik.di.module.StorageModule;
import com.torbevik.di.module.TextModule;
import com.torbevik.di.module.ViewModule;
import com.torbevik.di.module.WifiModule;
import com.torbevik.di.module.WizardModule;
import com.torbevik.di.module.WizardModule_ProvideWizardActionFactoryFactory;
import com.torbevik.domain.analytics.AnalyticsFlowState;
import com.torbevik.domain.chime.ChimeManager;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.disclaimer.FeatureDisclaimerFactory;
import com.torbevik.domain.ethnicity.EthnicityMapper;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.flow.TytoTeladocFlowManager;
import com.torbevik.domain.help.HelpManager;
import com.torbevik.domain.history.PatientsHistoryController;
import com.torbevik.domain.insights.InsightsFactory;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.AnalyticsReporter;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.pairing.DevicePairingWizardQrController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.smart_checkup.SmartCheckupConsentScreenDataManager;
import com.torbevik.domain.smart_checkup.SmartCheckupConsentScreenDataManager_Factory;
import com.torbevik.domain.sound.TytoSoundPlayer;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.domain.text.TytoUrlText;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.wizard.WizardManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.main.feeds.core.DynamicTextManager;
import com.torbevik.ui.main.feeds.core.parser.transformer.FeedsCellTransformer;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.wizard.core.action.WizardActionFactory;
import com.torbevik.utils.RingtoneHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import okhttp3.Interceptor;
import retrofit2.Retrofit;

/**
 * Holds the application object graph. Each binding is reached through a Provider field, and one
 * graph instance is shared by everything injected from it.
 */
public final class DaggerAppComponent {

    /**
     * The Provider fields below are package-private and not final. They are filled by the
     * initialize methods, so a field is null until its initializer has run.
     */
    private static final class AppComponentImpl implements AppComponent {
        Provider<ConditionManager> provideConditionManagerProvider;

        Provider<ConfigurationApi> provideConfigurationApiProvider;

        Provider<ChimeApi> provideChimeApiProvider;

        Provider<ChimeManager> provideChimeManagerProvider;

        Provider<NetworkAnalyzer> provideNetworkAnalyzerProvider;

        Provider<DialogStepRegistry> provideDialogStepRegistryProvider;

        Provider<HelpManager> provideHelpManagerProvider;

        Provider<TytoSoundPlayer> provideSoundPlayerProvider;

        Provider<Context> provideApplicationContextProvider;

        Provider<InsightsFactory> provideInsightsFactoryProvider;

        Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;

        Provider<Base64Wrapper> provideBase64WrapperProvider;

        Provider<StorageHelper> provideStorageHelperProvider;

        Provider<DeviceManager> provideDeviceManagerProvider;

        Provider<TrainingTracker> provideTrainingTrackerProvider;

        Provider<FeatureDisclaimerFactory> provideFeatureDisclaimerFactoryProvider;

        Provider<PatientsHistoryController> providePatientsHistoryControllerProvider;

        Provider<EthnicityMapper> provideEthnicityMapperProvider;

        Provider<SurveyRepository> provideSurveyRepositoryProvider;

        Provider<DataStore> provideDataStoreProvider;

        Provider<Gson> provideGsonProvider;

        Provider<SurveyManager> provideSurveyManagerProvider;

        Provider<UserManager> provideUserManagerProvider;

        Provider<PatientManager> providePatientManagerProvider;

        Provider<IActionDispatcher> provideRouterDispatcherProvider;

        Provider<FlowManager> provideFlowManagerProvider;

        Provider<SettingsManager> provideSettingsManagerProvider;

        Provider<WizardActionFactory> provideWizardActionFactoryProvider;

        Provider<StateHolder> provideStateHolderProvider;

        Provider<ServiceController> provideServiceControllerProvider;

        Provider<TytoBus> provideTytoBusProvider;

        Provider<DevicePairingWizardQrController> provideDevicePairingWizardQrControllerProvider;

        Provider<FlowSerializer> provideFlowSerializerProvider;

        Provider<SmartCheckupConsentScreenDataManager> smartCheckupConsentScreenDataManagerProvider;

        Provider<WizardRepository> provideWizardRepositoryProvider;

        Provider<WizardManager> provideWizardManagerProvider;

        Provider<TytoTeladocFlowManager> provideTeladocFlowManagerProvider;

        Provider<DynamicTextManager> provideDynamicTextManagerProvider;

        Provider<JsonParser> provideJsonParserProvider;

        Provider<AnalyticsFlowState> provideAnalyticsFlowStateProvider;

        Provider<AnalyticsReporter> provideFirebaseAnalyticsReporterProvider;

        Provider<AnalyticsReporter> provideCleverTapAnalyticsReporterProvider;

        Provider<AnalyticsReporter> provideBrazeAnalyticsReporterProvider;

        Provider<AnalyticsReporter> provideMixPanelAnalyticsReporterProvider;

        Provider<CheckupTipsRepository> provideCheckupTipsRepositoryProvider;

        Provider<FeedsCellTransformer> provideScheduleVisitCellTypeTransformerProvider;

        Provider<FeedsCellTransformer> provideOfflineDlStartExamCellTypeTransformerProvider;

        Provider<Retrofit> provideRetrofitProvider;

        Provider<Interceptor> provideRetryInterceptorProvider;

        Provider<Interceptor> provideHeadersInterceptorProvider;

        Provider<Interceptor> provideHostInterceptorProvider;

        Provider<TytoHttpErrorProcessor> provideGeneralErrorProcessorProvider;

        Provider<TytoUrlText> provideTytoUrlTextPartnerAppNameProvider;

        Provider<TytoUrlText> provideTytoUrlTextPartnerAppNameOrHealthcareProvider;

        Provider<RingtoneHelper> provideRingtoneHelperProvider;

        /**
         * Wires the bindings in this batch. Each create(...) call receives the current value of
         * the provider fields it is given. Those fields must already be assigned when this runs;
         * if one is assigned afterwards, the factory keeps the earlier null and fails on its first
         * get(). Every binding here is wrapped in DoubleCheck.provider, so its module method runs
         * at most once, on the first get(). Later calls, from any thread, return that same
         * instance.
         */
        @SuppressWarnings("unchecked")
        private void initialize13(final AppModule appModuleParam,
            final RouterModule routerModuleParam, final CommandModule commandModuleParam,
            final CrossPlatformModule crossPlatformModuleParam,
            final NetworkModule networkModuleParam, final StorageModule storageModuleParam,
            final WifiModule wifiModuleParam, final ResourceModule resourceModuleParam,
            final ViewModule viewModuleParam, final WizardModule wizardModuleParam,
            final FlowModule flowModuleParam, final DataModule dataModuleParam,
            final DomainModule domainModuleParam, final FeedsModule feedsModuleParam,
            final ConditionModule conditionModuleParam, final TextModule textModuleParam,
            final DeeplinkModule deeplinkModuleParam, final InitializerModule initializerModuleParam) {
            // The four analytics reporters share the AnalyticsReporter type, so each one has its
            // own field. All four get the same application context and analytics flow state
            // providers, so any state they read through those comes from one source.
            this.provideFirebaseAnalyticsReporterProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAnalyticsReporterFactory.create(appModuleParam, provideApplicationContextProvider, provideAnalyticsFlowStateProvider));
            this.provideCleverTapAnalyticsReporterProvider = DoubleCheck.provider(AppModule_ProvideCleverTapAnalyticsReporterFactory.create(appModuleParam, provideApplicationContextProvider, provideAnalyticsFlowStateProvider));
            this.provideBrazeAnalyticsReporterProvider = DoubleCheck.provider(AppModule_ProvideBrazeAnalyticsReporterFactory.create(appModuleParam, provideApplicationContextProvider, provideAnalyticsFlowStateProvider));
            this.provideMixPanelAnalyticsReporterProvider = DoubleCheck.provider(AppModule_ProvideMixPanelAnalyticsReporterFactory.create(appModuleParam, provideApplicationContextProvider, provideAnalyticsFlowStateProvider));
            // The checkup tips repository reads from the configuration API and from the data
            // store. Both providers must be set before this line.
            this.provideCheckupTipsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideCheckupTipsRepositoryFactory.create(dataModuleParam, provideConfigurationApiProvider, provideDataStoreProvider));
            this.provideDynamicTextManagerProvider = DoubleCheck.provider(DomainModule_ProvideDynamicTextManagerFactory.create(domainModuleParam, provideDataStoreProvider, provideConditionManagerProvider));
            // The JSON parser wraps the shared Gson binding instead of building its own.
            this.provideJsonParserProvider = DoubleCheck.provider(DomainModule_ProvideJsonParserFactory.create(domainModuleParam, provideGsonProvider));
            // This controller takes seven providers. The factory argument order has to match the
            // parameter order of the module method.
            this.providePatientsHistoryControllerProvider = DoubleCheck.provider(DomainModule_ProvidePatientsHistoryControllerFactory.create(domainModuleParam, provideUserManagerProvider, providePatientManagerProvider, provideRouterDispatcherProvider, provideFlowManagerProvider, provideSettingsManagerProvider, provideStorageHelperProvider, provideDialogStepRegistryProvider));
            this.provideEthnicityMapperProvider = DoubleCheck.provider(DomainModule_ProvideEthnicityMapperFactory.create(domainModuleParam));
            this.provideSurveyManagerProvider = DoubleCheck.provider(DomainModule_ProvideSurveyManagerFactory.create(domainModuleParam, provideSurveyRepositoryProvider, provideDataStoreProvider, provideGsonProvider));
            this.provideWizardActionFactoryProvider = DoubleCheck.provider(WizardModule_ProvideWizardActionFactoryFactory.create(wizardModuleParam, provideRouterDispatcherProvider, provideDialogStepRegistryProvider, provideNetworkAnalyzerProvider));
            this.provideDevicePairingWizardQrControllerProvider = DoubleCheck.provider(DomainModule_ProvideDevicePairingWizardQrControllerFactory.create(domainModuleParam, provideStateHolderProvider, provideDeviceManagerProvider, provideAnalyticsManagerProvider, provideSettingsManagerProvider, provideDialogStepRegistryProvider, provideRouterDispatcherProvider, provideServiceControllerProvider, provideTytoBusProvider));
            this.provideFlowSerializerProvider = DoubleCheck.provider(FlowModule_ProvideFlowSerializerFactory.create(flowModuleParam));
            // This binding has no module and no dependencies, so create() takes no arguments.
            // DoubleCheck still makes it a single shared instance.
            this.smartCheckupConsentScreenDataManagerProvider = DoubleCheck.provider(SmartCheckupConsentScreenDataManager_Factory.create());
            // The Chime API is built from the shared Retrofit provider, so it uses the same client
            // configuration as the other APIs built from it.
            this.provideChimeApiProvider = DoubleCheck.provider(DataModule_ProvideChimeApiFactory.create(dataModuleParam, provideRetrofitProvider));
            // This must stay after the line above. It passes provideChimeApiProvider, which would
            // otherwise still be null here.
            this.provideChimeManagerProvider = DoubleCheck.provider(DomainModule_ProvideChimeManagerFactory.create(domainModuleParam, provideChimeApiProvider));
            this.provideHelpManagerProvider = DoubleCheck.provider(DomainModule_ProvideHelpManagerFactory.create(domainModuleParam, provideSettingsManagerProvider, provideRouterDispatcherProvider, provideDeviceManagerProvider, provideDialogStepRegistryProvider));
            this.provideSoundPlayerProvider = DoubleCheck.provider(DomainModule_ProvideSoundPlayerFactory.create(domainModuleParam));
            this.provideInsightsFactoryProvider = DoubleCheck.provider(DomainModule_ProvideInsightsFactoryFactory.create(domainModuleParam, provideSettingsManagerProvider, provideRingtoneHelperProvider));
            // The wizard repository needs the application context and the configuration API. Both
            // fields must be set before this batch runs.
            this.provideWizardRepositoryProvider = DoubleCheck.provider(DataModule_ProvideWizardRepositoryFactory.create(dataModuleParam, provideConfigurationApiProvider, provideApplicationContextProvider));
            // This must stay after provideWizardRepositoryProvider is assigned on the line above.
            this.provideWizardManagerProvider = DoubleCheck.provider(DomainModule_ProvideWizardManagerFactory.create(domainModuleParam, provideWizardRepositoryProvider, provideDataStoreProvider));
            this.provideTeladocFlowManagerProvider = DoubleCheck.provider(DomainModule_ProvideTeladocFlowManagerFactory.create(domainModuleParam, provideFlowManagerProvider, provideSettingsManagerProvider, provideStateHolderProvider));
            this.provideFeatureDisclaimerFactoryProvider = DoubleCheck.provider(DomainModule_ProvideFeatureDisclaimerFactoryFactory.create(domainModuleParam, provideDeviceManagerProvider, provideTrainingTrackerProvider, provideSettingsManagerProvider, provideBase64WrapperProvider));
        }

        /**
         * Collects the three Interceptor bindings into one set binding. A new SetFactory is
         * returned on each call. Set semantics apply: if two providers return equal interceptors,
         * the set keeps only one.
         */
        SetFactory<Interceptor> setOfInterceptorBuilder(final AppModule appModuleParam,
            final RouterModule routerModuleParam, final CommandModule commandModuleParam,
            final CrossPlatformModule crossPlatformModuleParam,
            final NetworkModule networkModuleParam, final StorageModule storageModuleParam,
            final WifiModule wifiModuleParam, final ResourceModule resourceModuleParam,
            final ViewModule viewModuleParam, final WizardModule wizardModuleParam,
            final FlowModule flowModuleParam, final DataModule dataModuleParam,
            final DomainModule domainModuleParam, final FeedsModule feedsModuleParam,
            final ConditionModule conditionModuleParam, final TextModule textModuleParam,
            final DeeplinkModule deeplinkModuleParam, final InitializerModule initializerModuleParam) {
            // The first argument is the number of single-element providers and the second is the
            // number of collection providers. These counts must match the addProvider calls below:
            // three single ones and no collections.
            SetFactory.Builder<Interceptor> builder = SetFactory.builder(3, 0);
            builder.addProvider(provideHeadersInterceptorProvider);
            builder.addProvider(provideHostInterceptorProvider);
            builder.addProvider(provideRetryInterceptorProvider);
            return builder.build();
        }

        /**
         * Builds the set binding of HTTP error processors. At present it has one member, the
         * general processor.
         */
        SetFactory<TytoHttpErrorProcessor> setOfTytoHttpErrorProcessorBuilder(final AppModule appModuleParam,
            final RouterModule routerModuleParam, final CommandModule commandModuleParam,
            final CrossPlatformModule crossPlatformModuleParam,
            final NetworkModule networkModuleParam, final StorageModule storageModuleParam,
            final WifiModule wifiModuleParam, final ResourceModule resourceModuleParam,
            final ViewModule viewModuleParam, final WizardModule wizardModuleParam,
            final FlowModule flowModuleParam, final DataModule dataModuleParam,
            final DomainModule domainModuleParam, final FeedsModule feedsModuleParam,
            final ConditionModule conditionModuleParam, final TextModule textModuleParam,
            final DeeplinkModule deeplinkModuleParam, final InitializerModule initializerModuleParam) {
            // One single-element provider and no collection providers. The count must change
            // together with the addProvider calls.
            SetFactory.Builder<TytoHttpErrorProcessor> builder = SetFactory.builder(1, 0);
            builder.addProvider(provideGeneralErrorProcessorProvider);
            return builder.build();
        }

        /**
         * Builds the map binding from text keys to TytoUrlText providers. Lookups use exact String
         * equality, so a key that differs in case or spelling finds nothing.
         */
        MapFactory<String, TytoUrlText> mapOfStringAndTytoUrlTextBuilder(final AppModule appModuleParam,
            final RouterModule routerModuleParam, final CommandModule commandModuleParam,
            final CrossPlatformModule crossPlatformModuleParam,
            final NetworkModule networkModuleParam, final StorageModule storageModuleParam,
            final WifiModule wifiModuleParam, final ResourceModule resourceModuleParam,
            final ViewModule viewModuleParam, final WizardModule wizardModuleParam,
            final FlowModule flowModuleParam, final DataModule dataModuleParam,
            final DomainModule domainModuleParam, final FeedsModule feedsModuleParam,
            final ConditionModule conditionModuleParam, final TextModule textModuleParam,
            final DeeplinkModule deeplinkModuleParam, final InitializerModule initializerModuleParam) {
            // The argument is the expected number of entries. It matches the two put calls below.
            MapFactory.Builder<String, TytoUrlText> builder = MapFactory.builder(2);
            // The key strings must match the tokens used to look up these texts exactly, including
            // the scheme prefix.
            builder.put("tytoText://partnerAppName", provideTytoUrlTextPartnerAppNameProvider);
            builder.put("tytoText://partnerAppNameOrHealthcare", provideTytoUrlTextPartnerAppNameOrHealthcareProvider);
            return builder.build();
        }

        /**
         * Builds the set binding of feeds cell transformers. Both transformers share the
         * FeedsCellTransformer type, so each has its own provider field.
         */
        SetFactory<FeedsCellTransformer> setOfFeedsCellTransformerBuilder(final AppModule appModuleParam,
            final RouterModule routerModuleParam, final CommandModule commandModuleParam,
            final CrossPlatformModule crossPlatformModuleParam,
            final NetworkModule networkModuleParam, final StorageModule storageModuleParam,
            final WifiModule wifiModuleParam, final ResourceModule resourceModuleParam,
            final ViewModule viewModuleParam, final WizardModule wizardModuleParam,
            final FlowModule flowModuleParam, final DataModule dataModuleParam,
            final DomainModule domainModuleParam, final FeedsModule feedsModuleParam,
            final ConditionModule conditionModuleParam, final TextModule textModuleParam,
            final DeeplinkModule deeplinkModuleParam, final InitializerModule initializerModuleParam) {
            // Two single-element providers and no collection providers. This must match the
            // addProvider calls that follow.
            SetFactory.Builder<FeedsCellTransformer> builder = SetFactory.builder(2, 0);
            builder.addProvider(provideScheduleVisitCellTypeTransformerProvider);
            builder.addProvider(provideOfflineDlStartExamCellTypeTransformerProvider);
            return builder.build();
        }

    }
}
