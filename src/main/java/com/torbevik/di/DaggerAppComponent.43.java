package com.torbevik.di;

import android.content.Context;
import com.google.gson.Gson;
import com.torbevik.data.api.tasks.CcmApi;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.CommandModule_ProvideCcmStartOnboardingCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideChooseShareExamsCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideDismissOnboardingCellCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideDismissOptInCellCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideOpenFeedsScheduledVisitCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideOpenHowToAddEpicPatientCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideOpenLlmChatCommandCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideOpenMultiProvidersCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideOpenOnboardingModuleCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideOpenPartnerAppCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideOpenPartnerAppWithoutLogoutCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideOpenPatientInboxDlCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideOpenPatientListCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideResumeAsthmaHubCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideScheduledVisitFromExternalLinkCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideShowActScoreCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideShowExternalInstructionsCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideStartAsthmaHubCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideStartCcmFamilyHealthProfileChatCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideStartCcmOptInFlowCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideStartOfflineDlCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideStartOnboardingModuleCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideStartVisitFollowupCommandFactory;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DataModule_ProvideTaskApiFactory;
import com.torbevik.di.module.DataModule_ProvideTasksRepositoryFactory;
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
import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.main.feeds.core.parser.FeedsParser;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Outer holder for AppComponentImpl; the wiring lives in the nested class.
 */
public final class DaggerAppComponent {

    /**
     * Holds one provider per binding. Each provider is wrapped by DoubleCheck.provider, so each
     * object is built on the first get() and the same instance is returned from every later get()
     * on this component.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Many fields share the type Provider<Command>, so only the field name tells them apart.
         * Swapping the targets of two assignments still compiles but routes one command's provider
         * into the other's slot.
         */
        Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;
        Provider<Command> provideCcmStartOnboardingCommandProvider;
        Provider<CcmFlowManager> provideCcmFlowManagerProvider;
        Provider<ConditionManager> provideConditionManagerProvider;
        Provider<ContextProvider> provideContextProvider;
        Provider<DataStore> provideDataStoreProvider;
        Provider<DialogStepRegistry> provideDialogStepRegistryProvider;
        Provider<ExamController> provideExamControllerProvider;
        Provider<LoginManager> provideLoginManagerProvider;
        Provider<OnboardingModuleManager> provideOnboardingModuleManagerProvider;
        Provider<PatientManager> providePatientManagerProvider;
        Provider<IActionDispatcher> provideRouterDispatcherProvider;
        Provider<SettingsManager> provideSettingsManagerProvider;
        Provider<StorageHelper> provideStorageHelperProvider;
        Provider<TytoExternalInstructionsManager> provideTytoExternalInstructionsManagerProvider;
        Provider<TytoStateHolders> provideTytoStateHoldersProvider;
        Provider<Command> provideDismissOnboardingCellCommandProvider;
        /**
         * This field and provideTasksRepositoryProvider are assigned only inside the opt-in
         * dismiss command wiring in initialize9, not in a statement of their own. Any code that
         * reads them must run after that statement.
         */
        Provider<CcmApi> provideTaskApiProvider;
        Provider<Retrofit> provideRetrofitProvider;
        Provider<Gson> provideGsonProvider;
        Provider<ExamRepository> provideExamRepositoryProvider;
        Provider<Context> provideApplicationContextProvider;
        Provider<FeedsParser> provideFeedsParserProvider;
        Provider<CcmRepository> provideTasksRepositoryProvider;
        Provider<Command> provideDismissOptInCellCommandProvider;
        Provider<Command> provideResumeAsthmaHubCommandProvider;
        Provider<Command> provideShowActScoreCommandProvider;
        Provider<Command> provideStartCcmOptInFlowCommandProvider;
        Provider<Command> provideStartCcmFamilyHealthProfileChatCommandProvider;
        Provider<Command> provideOpenFeedsScheduledVisitCommandProvider;
        Provider<Command> provideStartOfflineDlCommandProvider;
        Provider<Command> provideOpenPatientInboxDlCommandProvider;
        Provider<Command> provideStartOnboardingModuleCommandProvider;
        Provider<Command> provideOpenPartnerAppCommandProvider;
        Provider<Command> provideOpenPartnerAppWithoutLogoutCommandProvider;
        Provider<Command> provideChooseShareExamsCommandProvider;
        Provider<Command> provideScheduledVisitFromExternalLinkCommandProvider;
        Provider<Command> provideOpenHowToAddEpicPatientCommandProvider;
        Provider<Command> provideOpenMultiProvidersCommandProvider;
        Provider<Command> provideStartAsthmaHubCommandProvider;
        Provider<Command> provideOpenLlmChatCommandCommandProvider;
        Provider<Command> provideOpenOnboardingModuleCommandProvider;
        Provider<Command> provideShowExternalInstructionsCommandProvider;
        Provider<Command> provideOpenPatientListCommandProvider;
        Provider<Command> provideStartVisitFollowupCommandProvider;

        /**
         * Every provider field read here but not assigned here must already be set before this
         * method runs. Java passes each field's current value into create(), so a field still null
         * at this point stays null inside that factory even if it is set later.
         */
        private void initialize9(AppModule appModule, RouterModule routerModule,
      CommandModule commandModule, CrossPlatformModule crossPlatformModule, NetworkModule networkModule,
      StorageModule storageModule, WifiModule wifiModule, ResourceModule resourceModule,
      ViewModule viewModule, WizardModule wizardModule, FlowModule flowModule, DataModule dataModule,
      DomainModule domainModule, FeedsModule feedsModule, ConditionModule conditionModule,
      TextModule textModule, DeeplinkModule deeplinkModule, InitializerModule initializerModule) {
      // Opt-in start and onboarding start both take provideCcmFlowManagerProvider, so they share
      // the single CcmFlowManager memoized behind that provider.
      this.provideStartCcmOptInFlowCommandProvider = DoubleCheck.provider(CommandModule_ProvideStartCcmOptInFlowCommandFactory.create(commandModule, provideRouterDispatcherProvider, provideCcmFlowManagerProvider, provideAnalyticsManagerProvider));
      this.provideCcmStartOnboardingCommandProvider = DoubleCheck.provider(CommandModule_ProvideCcmStartOnboardingCommandFactory.create(commandModule, provideRouterDispatcherProvider, providePatientManagerProvider, provideCcmFlowManagerProvider));
      // The task API and tasks repository providers are created and stored while wiring this command.
      this.provideDismissOptInCellCommandProvider = DoubleCheck.provider(CommandModule_ProvideDismissOptInCellCommandFactory.create(commandModule, this.provideTasksRepositoryProvider = DoubleCheck.provider(DataModule_ProvideTasksRepositoryFactory.create(dataModule, this.provideTaskApiProvider = DoubleCheck.provider(DataModule_ProvideTaskApiFactory.create(dataModule, provideRetrofitProvider)), provideGsonProvider, provideExamRepositoryProvider, provideApplicationContextProvider, provideFeedsParserProvider))));
      // Like the other commands built only from provideRouterDispatcherProvider, this holds one
      // Command instance that later dispatches through the same shared dispatcher.
      this.provideResumeAsthmaHubCommandProvider = DoubleCheck.provider(CommandModule_ProvideResumeAsthmaHubCommandFactory.create(commandModule, provideRouterDispatcherProvider));
      // Of these commands, only this one takes both provideContextProvider and
      // provideAnalyticsManagerProvider. The ordering of its arguments must match the factory's
      // create() parameters, which differ in type, so a swap fails to compile.
      this.provideShowActScoreCommandProvider = DoubleCheck.provider(CommandModule_ProvideShowActScoreCommandFactory.create(commandModule, provideContextProvider, provideCcmFlowManagerProvider, provideRouterDispatcherProvider, provideDataStoreProvider, provideAnalyticsManagerProvider));
      this.provideStartCcmFamilyHealthProfileChatCommandProvider = DoubleCheck.provider(CommandModule_ProvideStartCcmFamilyHealthProfileChatCommandFactory.create(commandModule, provideRouterDispatcherProvider));
      this.provideStartAsthmaHubCommandProvider = DoubleCheck.provider(CommandModule_ProvideStartAsthmaHubCommandFactory.create(commandModule, provideRouterDispatcherProvider));
      // This must stay after the opt-in dismiss command above, because that statement is what
      // assigns provideTasksRepositoryProvider. Moved earlier, it would read the field while still
      // null, and both dismiss commands would stop sharing one repository provider.
      this.provideDismissOnboardingCellCommandProvider = DoubleCheck.provider(CommandModule_ProvideDismissOnboardingCellCommandFactory.create(commandModule, provideTasksRepositoryProvider));
      this.provideOpenFeedsScheduledVisitCommandProvider = DoubleCheck.provider(CommandModule_ProvideOpenFeedsScheduledVisitCommandFactory.create(commandModule, provideRouterDispatcherProvider, provideTytoStateHoldersProvider, provideSettingsManagerProvider));
      // This command and the patient-inbox one below take the same four providers in the same
      // order. They differ only in the factory called.
      this.provideStartOfflineDlCommandProvider = DoubleCheck.provider(CommandModule_ProvideStartOfflineDlCommandFactory.create(commandModule, provideRouterDispatcherProvider, provideDataStoreProvider, provideTytoStateHoldersProvider, provideExamControllerProvider));
      this.provideOpenPatientInboxDlCommandProvider = DoubleCheck.provider(CommandModule_ProvideOpenPatientInboxDlCommandFactory.create(commandModule, provideRouterDispatcherProvider, provideDataStoreProvider, provideTytoStateHoldersProvider, provideExamControllerProvider));
      this.provideStartOnboardingModuleCommandProvider = DoubleCheck.provider(CommandModule_ProvideStartOnboardingModuleCommandFactory.create(commandModule, provideRouterDispatcherProvider));
      // This command needs provideLoginManagerProvider. The without-logout variant below takes
      // provideStorageHelperProvider instead and never touches LoginManager.
      this.provideOpenPartnerAppCommandProvider = DoubleCheck.provider(CommandModule_ProvideOpenPartnerAppCommandFactory.create(commandModule, provideLoginManagerProvider, provideSettingsManagerProvider, provideRouterDispatcherProvider));
      this.provideOpenPartnerAppWithoutLogoutCommandProvider = DoubleCheck.provider(CommandModule_ProvideOpenPartnerAppWithoutLogoutCommandFactory.create(commandModule, provideStorageHelperProvider, provideRouterDispatcherProvider));
      this.provideChooseShareExamsCommandProvider = DoubleCheck.provider(CommandModule_ProvideChooseShareExamsCommandFactory.create(commandModule, provideRouterDispatcherProvider, provideExamControllerProvider));
      // This command reads the most shared providers, including provideDialogStepRegistryProvider.
      // All of them must be set before initialize9, since none is assigned here.
      this.provideScheduledVisitFromExternalLinkCommandProvider = DoubleCheck.provider(CommandModule_ProvideScheduledVisitFromExternalLinkCommandFactory.create(commandModule, providePatientManagerProvider, provideSettingsManagerProvider, provideRouterDispatcherProvider, provideDialogStepRegistryProvider, provideTytoStateHoldersProvider));
      this.provideOpenHowToAddEpicPatientCommandProvider = DoubleCheck.provider(CommandModule_ProvideOpenHowToAddEpicPatientCommandFactory.create(commandModule, provideRouterDispatcherProvider));
      this.provideOpenMultiProvidersCommandProvider = DoubleCheck.provider(CommandModule_ProvideOpenMultiProvidersCommandFactory.create(commandModule, provideRouterDispatcherProvider));
      this.provideOpenLlmChatCommandCommandProvider = DoubleCheck.provider(CommandModule_ProvideOpenLlmChatCommandCommandFactory.create(commandModule, provideRouterDispatcherProvider));
      // Unlike most commands here, this one and the external-instructions command below take no
      // router dispatcher. They depend only on their manager providers plus, here, settings.
      this.provideOpenOnboardingModuleCommandProvider = DoubleCheck.provider(CommandModule_ProvideOpenOnboardingModuleCommandFactory.create(commandModule, provideOnboardingModuleManagerProvider, provideSettingsManagerProvider));
      this.provideShowExternalInstructionsCommandProvider = DoubleCheck.provider(CommandModule_ProvideShowExternalInstructionsCommandFactory.create(commandModule, provideConditionManagerProvider, provideTytoExternalInstructionsManagerProvider));
      this.provideOpenPatientListCommandProvider = DoubleCheck.provider(CommandModule_ProvideOpenPatientListCommandFactory.create(commandModule, provideRouterDispatcherProvider));
      this.provideStartVisitFollowupCommandProvider = DoubleCheck.provider(CommandModule_ProvideStartVisitFollowupCommandFactory.create(commandModule, provideRouterDispatcherProvider));
        }
    }
}
