package com.torbevik.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.core.executor.Executor;
import com.torbevik.data.api.academy.AcademyApi;
import com.torbevik.data.api.chime.ChimeApi;
import com.torbevik.data.api.clinician.ClinicianApi;
import com.torbevik.data.api.configuration.ConfigurationApi;
import com.torbevik.data.api.device.DeviceApi;
import com.torbevik.data.api.exam.ExamApi;
import com.torbevik.data.api.general.GeneralApi;
import com.torbevik.data.parser.external_instructions.ExternalInstructionsParser;
import com.torbevik.data.processor.TytoHttpErrorProcessor;
import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.call_participant.TytoCallParticipantRepository;
import com.torbevik.data.repository.checkup_tips.CheckupTipsRepository;
import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.feeds.FeedsRepository;
import com.torbevik.data.repository.general.GeneralRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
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
import com.torbevik.domain.analytics.AnalyticsFlowState;
import com.torbevik.domain.analytics.AnalyticsSessionController;
import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.chime.ChimeManager;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.deeplink.ExternalDeeplinkFlowHandler;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.device.DeviceScanner;
import com.torbevik.domain.device.log.DeviceLogManager;
import com.torbevik.domain.disclaimer.FeatureDisclaimerFactory;
import com.torbevik.domain.ethnicity.EthnicityMapper;
import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.feeds.FeedsController;
import com.torbevik.domain.first_time_use.FirstTimeUseFlowManager;
import com.torbevik.domain.first_time_use.FirstTimeUseRulesManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.general_error.GeneralErrorManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.AnalyticsLoggerManager;
import com.torbevik.domain.interfaces.AnalyticsReporter;
import com.torbevik.domain.pairing.DevicePairingWizardQrController;
import com.torbevik.domain.text.TytoUrlText;
import com.torbevik.feature.chat.data.TytoChatApi;
import com.torbevik.feature.chat.data.TytoChatRepository;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.feature.chat.ui.chat_conversation_details.TytoChatConversationDetailsPresenter;
import com.torbevik.feature.chat.ui.chat_conversation_view_members.TytoChatConversationViewMembersPresenter;
import com.torbevik.feature.chat.ui.chat_conversation_view_members.TytoChatConversationViewMembersPresenter_MembersInjector;
import com.torbevik.feature.chat.ui.chat_name.TytoChatNamePresenter;
import com.torbevik.feature.chat.ui.chat_thread.TytoChatThreadPresenter;
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager;
import com.torbevik.feature.night_light.model.NightLightStorage;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.feature.academy.AcademyContinueStepController;
import com.torbevik.flows.feature.academy.AcademyStepController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.initializer.Initializer;
import com.torbevik.ui.academy_new.AcademyNewFlowManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.base.dialog.DialogType;
import com.torbevik.ui.helper.date.DateUtilHandler;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.main.feeds.core.DynamicTextManager;
import com.torbevik.ui.main.feeds.core.parser.FeedsParser;
import com.torbevik.ui.onboarding.experience.ChatEngine;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionProcessor;
import com.torbevik.ui.router.IAlertManager;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;
import com.torbevik.ui.terms.TeladocTermsPresenter;
import com.torbevik.ui.terms.TeladocTermsPresenter_MembersInjector;
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorController;
import com.torbevik.utils.BadgeManager;
import com.torbevik.web_rtc.chimeNativeSdk.PatientStatusHolder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.CallAdapter;

public final class DaggerAppComponent {

    private static final class FragmentComponentImpl implements FragmentComponent {
        /**
         * Every provider used by the inject methods is read through this reference. Fragment-level
         * presenters therefore resolve toolbar, step registry, analytics and chat bindings from
         * the application component rather than from bindings of their own.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Members are injected in a fixed order: the ApiCheckPresenter field, then the
         * NavigationStepPresenter fields, then any fields declared on the concrete presenter. The
         * same instance is returned, so a caller may chain on the result. Each value comes from a
         * fresh get() on the parent provider. Whether that yields a shared object depends on how
         * the binding is scoped, not on this method.
         */
        private TytoChatNamePresenter injectTytoChatNamePresenter(TytoChatNamePresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            return instance;
        }

        /**
         * This method injects exactly the same three members as injectTytoChatNamePresenter.
         * Adding a field to a shared base presenter means updating every inject method in this
         * class.
         */
        private TytoChatConversationDetailsPresenter injectTytoChatConversationDetailsPresenter(TytoChatConversationDetailsPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            return instance;
        }

        /**
         * This presenter also receives the chat controller. It needs a binding for
         * provideChatControllerProvider on the parent component, which the other chat presenters
         * here do not use.
         */
        private TytoChatConversationViewMembersPresenter injectTytoChatConversationViewMembersPresenter(TytoChatConversationViewMembersPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            TytoChatConversationViewMembersPresenter_MembersInjector.injectChatController(instance, appComponentImpl.provideChatControllerProvider.get());
            return instance;
        }

        /**
         * This method uses the same base-presenter sequence as the other chat presenters, with no
         * extra members.
         */
        private TytoChatThreadPresenter injectTytoChatThreadPresenter(TytoChatThreadPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            return instance;
        }

        /**
         * Besides the three shared fields, this presenter receives a router dispatcher and the
         * dialog step registry. These two are injected last, after the base-class fields are
         * already set.
         */
        private TeladocTermsPresenter injectTeladocTermsPresenter(TeladocTermsPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            TeladocTermsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
            TeladocTermsPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
            return instance;
        }
    }

    /**
     * Module fields stay null until a setter is called. build() fills every null except appModule
     * with a new default instance.
     */
    public static final class Builder {
        private AppModule appModule;
        private CommandModule commandModule;
        private ConditionModule conditionModule;
        private CrossPlatformModule crossPlatformModule;
        private DataModule dataModule;
        private DeeplinkModule deeplinkModule;
        private DomainModule domainModule;
        private FeedsModule feedsModule;
        private FlowModule flowModule;
        private InitializerModule initializerModule;
        private NetworkModule networkModule;
        private ResourceModule resourceModule;
        private RouterModule routerModule;
        private StorageModule storageModule;
        private TextModule textModule;
        private ViewModule viewModule;
        private WifiModule wifiModule;
        private WizardModule wizardModule;

        /**
         * The constructor is private, so instances cannot be created with new from outside
         * DaggerAppComponent.
         */
        private Builder() {}

        /**
         * Each setter rejects null with a NullPointerException via Preconditions.checkNotNull.
         * Null cannot be used to request the default module; leaving the setter uncalled does
         * that. A second call replaces the earlier module. Every setter returns this so calls can
         * be chained.
         */
        public Builder appModule(AppModule module) {
            appModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder routerModule(RouterModule module) {
            routerModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder commandModule(CommandModule module) {
            commandModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder crossPlatformModule(CrossPlatformModule module) {
            crossPlatformModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder networkModule(NetworkModule module) {
            networkModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder storageModule(StorageModule module) {
            storageModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder wifiModule(WifiModule module) {
            wifiModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder resourceModule(ResourceModule module) {
            resourceModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder viewModule(ViewModule module) {
            viewModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder wizardModule(WizardModule module) {
            wizardModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder flowModule(FlowModule module) {
            flowModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder dataModule(DataModule module) {
            dataModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder domainModule(DomainModule module) {
            domainModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder feedsModule(FeedsModule module) {
            feedsModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder conditionModule(ConditionModule module) {
            conditionModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder textModule(TextModule module) {
            textModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder deeplinkModule(DeeplinkModule module) {
            deeplinkModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder initializerModule(InitializerModule module) {
            initializerModule = Preconditions.checkNotNull(module);
            return this;
        }

        // AppModule must be supplied; every other module falls back to a default instance.
        public AppComponent build() {
            // This throws IllegalStateException when appModule() was never called. It is the only
            // module with no fallback, so it is checked before any default is created.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Each default is written back into the builder field. Calling build() a second time
            // on the same builder therefore reuses these module instances instead of creating new
            // ones.
            if (routerModule == null) {
                routerModule = new RouterModule();
            }
            if (commandModule == null) {
                commandModule = new CommandModule();
            }
            if (crossPlatformModule == null) {
                crossPlatformModule = new CrossPlatformModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (storageModule == null) {
                storageModule = new StorageModule();
            }
            if (wifiModule == null) {
                wifiModule = new WifiModule();
            }
            if (resourceModule == null) {
                resourceModule = new ResourceModule();
            }
            if (viewModule == null) {
                viewModule = new ViewModule();
            }
            if (wizardModule == null) {
                wizardModule = new WizardModule();
            }
            if (flowModule == null) {
                flowModule = new FlowModule();
            }
            if (dataModule == null) {
                dataModule = new DataModule();
            }
            if (domainModule == null) {
                domainModule = new DomainModule();
            }
            if (feedsModule == null) {
                feedsModule = new FeedsModule();
            }
            if (conditionModule == null) {
                conditionModule = new ConditionModule();
            }
            if (textModule == null) {
                textModule = new TextModule();
            }
            if (deeplinkModule == null) {
                deeplinkModule = new DeeplinkModule();
            }
            if (initializerModule == null) {
                initializerModule = new InitializerModule();
            }
            // The argument order must match the AppComponentImpl constructor parameter for
            // parameter. Several modules are of distinct types, so a swap would fail to compile,
            // but reordering the parameter list without reordering here would not be caught if two
            // adjacent parameters ever shared a type.
            return new AppComponentImpl(appModule, routerModule, commandModule, crossPlatformModule, networkModule,
                    storageModule, wifiModule, resourceModule, viewModule, wizardModule, flowModule, dataModule,
                    domainModule, feedsModule, conditionModule, textModule, deeplinkModule, initializerModule);
        }
    }

    /**
     * This component holds one Provider per binding. The fields have package access, so
     * FragmentComponentImpl reads them directly through its appComponentImpl reference.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * The three map providers are keyed by String. A lookup with a key that has no entry goes
         * through ordinary Map semantics, so it yields null rather than an error.
         */
        Provider<Map<String, Command>> mapOfStringAndCommandProvider;

        Provider<Map<String, TytoCondition>> mapOfStringAndTytoConditionProvider;

        Provider<Map<String, TytoUrlText>> mapOfStringAndTytoUrlTextProvider;

        Provider<NightLightStorage> nightLightStorageProvider;

        Provider<PatientStatusHolder> patientStatusHolderProvider;

        Provider<AcademyAnalyticsReporter> provideAcademyAnalyticsReporterProvider;

        Provider<AcademyApi> provideAcademyApiProvider;

        Provider<AcademyContinueStepController> provideAcademyContinueStepControllerProvider;

        Provider<AcademyManager> provideAcademyManagerProvider;

        Provider<AcademyNewFlowManager> provideAcademyNewFlowManagerProvider;

        Provider<AcademyRepository> provideAcademyRepositoryProvider;

        Provider<AcademyStepController> provideAcademyStepControllerProvider;

        /**
         * Four fields share the type Provider<IActionProcessor>: activity, app, command and
         * dialog. Only the field name tells them apart, so wiring one in place of another still
         * compiles.
         */
        Provider<IActionProcessor> provideActivityActionProcessorProvider;

        Provider<Initializer> provideActivityLifecycleInitializerProvider;

        Provider<ActivityMonitor> provideActivityMonitorProvider;

        /**
         * Each value pairs an Activity class with an Integer array, keyed by String. The array is
         * boxed Integer[], so its elements may be null.
         */
        Provider<Map<String, Pair<Class<? extends Activity>, Integer[]>>> provideActivityUrlMapProvider;

        /**
         * Many fields share the type Provider<Command> and differ only by name. The same applies
         * to the Initializer and AnalyticsReporter providers further down, so a swapped field
         * compiles without complaint.
         */
        Provider<Command> provideAddFamilyMemberCommandProvider;

        Provider<IAlertManager> provideAlertManagerProvider;

        Provider<AnalyticsFlowState> provideAnalyticsFlowStateProvider;

        Provider<AnalyticsLoggerManager> provideAnalyticsLoggerManagerProvider;

        Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;

        Provider<AnalyticsSessionController> provideAnalyticsSessionControllerProvider;

        Provider<IActionProcessor> provideAppActionProcessorProvider;

        /**
         * Values are functions that take a String-to-String map and return Unit. They are called
         * only for their side effects, and nothing is handed back to the caller.
         */
        Provider<Map<String, Function1<Map<String, String>, Unit>>> provideAppMapProvider;

        /**
         * Both Context and Application are bound separately. A consumer asking for Context
         * receives this provider's value, not the Application provider's, even though an
         * Application is itself a Context.
         */
        Provider<Context> provideApplicationContextProvider;

        Provider<Application> provideApplicationProvider;

        Provider<BadgeManager> provideBadgeManagerProvider;

        Provider<Base64Wrapper> provideBase64WrapperProvider;

        /**
         * This map and provideBodyTopResourceMapProvider have the identical type Map<String,
         * Integer>. A mix-up between the two would compile.
         */
        Provider<Map<String, Integer>> provideBodyBottomResourceMapProvider;

        Provider<Map<String, Integer>> provideBodyTopResourceMapProvider;

        Provider<IBrandingDataStore> provideBrandingDataStoreProvider;

        /**
         * The Braze, CleverTap and Firebase reporters are all typed as AnalyticsReporter. Each
         * must be matched by field name when it is wired.
         */
        Provider<AnalyticsReporter> provideBrazeAnalyticsReporterProvider;

        /**
         * Braze, CleverTap, activity lifecycle and the circular-dependency resolver each have
         * their own Initializer provider. They are distinct fields of one shared type.
         */
        Provider<Initializer> provideBrazeInitializerProvider;

        /**
         * This is the Retrofit CallAdapter.Factory binding. It decides which return types the API
         * interfaces held in the ...ApiProvider fields may declare.
         */
        Provider<CallAdapter.Factory> provideCallAdapterFactoryProvider;

        Provider<TytoCallParticipantRepository> provideCallParticipantRepositoryProvider;

        Provider<CcmFlowManager> provideCcmFlowManagerProvider;

        Provider<Command> provideCcmStartOnboardingCommandProvider;

        Provider<TytoChatApi> provideChatApiProvider;

        Provider<TytoChatController> provideChatControllerProvider;

        Provider<ChatEngine> provideChatEngineProvider;

        Provider<TytoChatRepository> provideChatRepositoryProvider;

        Provider<CheckupManager> provideCheckupManagerProvider;

        Provider<CheckupTipsRepository> provideCheckupTipsRepositoryProvider;

        Provider<ChimeApi> provideChimeApiProvider;

        Provider<ChimeManager> provideChimeManagerProvider;

        Provider<Command> provideChooseShareExamsCommandProvider;

        Provider<AnalyticsReporter> provideCleverTapAnalyticsReporterProvider;

        Provider<Initializer> provideCleverTapInitializerProvider;

        Provider<ClinicianApi> provideClinicianApiProvider;

        Provider<TytoClinicianDashboardManager> provideClinicianDashboardManagerProvider;

        Provider<ClinicianRepository> provideClinicianRepositoryProvider;

        Provider<IActionProcessor> provideCommandActionProcessorProvider;

        Provider<ConditionManager> provideConditionManagerProvider;

        Provider<ConfigurationApi> provideConfigurationApiProvider;

        Provider<ContextProvider> provideContextProvider;

        Provider<Initializer> provideDaggerCircularDependencyResolverInitializerProvider;

        Provider<DataStore> provideDataStoreProvider;

        Provider<DateUtilHandler> provideDateUtilHandlerImplProvider;

        Provider<DeviceApi> provideDeviceApiProvider;

        Provider<DeviceConnectionIndicatorController> provideDeviceConnectionIndicatorControllerProvider;

        Provider<DeviceLogManager> provideDeviceLogManagerProvider;

        Provider<DeviceManager> provideDeviceManagerProvider;

        Provider<DevicePairingController> provideDevicePairingControllerProvider;

        Provider<DevicePairingWizardQrController> provideDevicePairingWizardQrControllerProvider;

        Provider<DeviceScanner> provideDeviceScannerProvider;

        Provider<IActionProcessor> provideDialogActionProcessorProvider;

        Provider<DialogStepRegistry> provideDialogStepRegistryProvider;

        Provider<Map<String, DialogType>> provideDialogUrlSetProvider;

        Provider<Command> provideDismissOnboardingCellCommandProvider;

        Provider<Command> provideDismissOptInCellCommandProvider;

        Provider<DispatchUtilHandler> provideDispatchUtilHandlerProvider;

        Provider<DynamicTextManager> provideDynamicTextManagerProvider;

        Provider<TytoCondition> provideEnableSmartCheckupConditionProvider;

        Provider<EthnicityMapper> provideEthnicityMapperProvider;

        Provider<ExamApi> provideExamApiProvider;

        Provider<ExamController> provideExamControllerProvider;

        Provider<ExamManager> provideExamManagerProvider;

        Provider<ExamRepository> provideExamRepositoryProvider;

        Provider<Executor> provideExecutorProvider;

        Provider<ExternalDeeplinkFlowHandler> provideExternalDeeplinkFlowHandlerProvider;

        Provider<ExternalInstructionsParser> provideExternalInstructionsParserProvider;

        Provider<FeatureDisclaimerFactory> provideFeatureDisclaimerFactoryProvider;

        Provider<FeedsController> provideFeedsControllerProvider;

        Provider<FeedsParser> provideFeedsParserProvider;

        Provider<FeedsRepository> provideFeedsRepositoryProvider;

        Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

        Provider<AnalyticsReporter> provideFirebaseAnalyticsReporterProvider;

        Provider<FirebaseMessaging> provideFirebaseMessagingProvider;

        Provider<FirstTimeUseFlowManager> provideFirstTimeUseFlowManagerProvider;

        Provider<FirstTimeUseRulesManager> provideFirstTimeUseRulesManagerProvider;

        Provider<FlowManager> provideFlowManagerProvider;

        Provider<FlowSerializer> provideFlowSerializerProvider;

        Provider<TytoFlowUiFactory> provideFlowUiFactoryProvider;

        Provider<GeneralApi> provideGeneralApiProvider;

        Provider<GeneralErrorManager> provideGeneralErrorManagerProvider;

        Provider<TytoHttpErrorProcessor> provideGeneralErrorProcessorProvider;

        Provider<GeneralRepository> provideGeneralRepositoryProvider;

        Provider<Command> provideGoSpecificTutorialCommandProvider;

        Provider<Command> provideGoToAcademyCommandProvider;

        Provider<Command> provideGoToAddPatientCommandProvider;

        Provider<GoToCommandFacade> provideGoToCommandFacadeProvider;

        Provider<Command> provideGoToEnterWifiNameWizardCommandProvider;

        Provider<Command> provideGoToEnterWifiPasswordWizardCommandProvider;

        Provider<Command> provideGoToHotspotPasswordCommandProvider;

        Provider<Command> provideGoToLanguageSelectionCommandProvider;

        Provider<Command> provideGoToPatientListCommandProvider;
    }
}
