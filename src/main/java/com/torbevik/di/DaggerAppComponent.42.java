package com.torbevik.di;

import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.CommandModule_ProvideAddFamilyMemberCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoSpecificTutorialCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToAcademyCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToAddPatientCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToHotspotPasswordCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToLanguageSelectionCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToPatientListCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToPersonalSettingsCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToSelectNetworkTypeCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToSupportPageCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToTurnOnHotspotCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToTutorialsPageCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToUserManualCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideOpenCareCenterSettingsCommandFactory;
import com.torbevik.di.module.CommandModule_ProvidePersonalizeFamilyProfileCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideShowDiaryCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideShowMedicalConditionSurveyCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideShowPatientDashboardCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideShowRemindersCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideShowTrendsCommandFactory;
import com.torbevik.di.module.CommandModule_ProvideStartAsNeededExamCommandFactory;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_ProvideCcmFlowManagerFactory;
import com.torbevik.di.module.DomainModule_ProvidePatientControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideProVisitConsentControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideSmartCheckupFLowManagerFactory;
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
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.flow.SmartCheckupFlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager;
import com.torbevik.feature.pro_visits_consent.domain.TytoProVisitConsentController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.academy_new.AcademyNewFlowManager;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Root of the dependency graph; every object it hands out comes from one of the Provider fields in
 * AppComponentImpl.
 */
public final class DaggerAppComponent {
    /**
     * Holds one Provider per binding, and the Provider objects are linked to each other when the
     * component is built. A field must be assigned before any factory that takes it is created,
     * because the factory keeps the Provider reference it was given at that moment.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * All Provider fields stay null until their initialize step runs. A factory built from a
         * field that is still null keeps that null and fails on its first get().
         */
        Provider<IActionDispatcher> provideRouterDispatcherProvider;

        Provider<SettingsManager> provideSettingsManagerProvider;

        Provider<FlowManager> provideFlowManagerProvider;

        Provider<DataStore> provideDataStoreProvider;

        Provider<OnlineSessionManager> provideOnlineSessionManagerProvider;

        Provider<UserRepository> provideUserRepositoryProvider;

        Provider<TytoClinicianDashboardManager> provideClinicianDashboardManagerProvider;

        Provider<TytoProVisitConsentController> provideProVisitConsentControllerProvider;

        Provider<SmartCheckupFlowManager> provideSmartCheckupFLowManagerProvider;

        Provider<PatientController> providePatientControllerProvider;

        Provider<GoToCommandFacade> provideGoToCommandFacadeProvider;

        Provider<Command> provideGoToAddPatientCommandProvider;

        Provider<PatientManager> providePatientManagerProvider;

        Provider<Command> provideGoToPatientListCommandProvider;

        Provider<MainController> provideMainControllerProvider;

        Provider<Command> provideGoToTurnOnHotspotCommandProvider;

        Provider<Command> provideGoToHotspotPasswordCommandProvider;

        Provider<IRegistrationFlowManager> provideRegistrationFlowManagerProvider;

        Provider<AcademyNewFlowManager> provideAcademyNewFlowManagerProvider;

        Provider<Command> provideGoToAcademyCommandProvider;

        Provider<Command> provideGoToLanguageSelectionCommandProvider;

        Provider<Command> provideGoSpecificTutorialCommandProvider;

        Provider<Command> provideGoToSupportPageCommandProvider;

        Provider<Command> provideGoToTutorialsPageCommandProvider;

        Provider<Command> provideGoToPersonalSettingsCommandProvider;

        Provider<ContextProvider> provideContextProvider;

        Provider<Command> provideGoToUserManualCommandProvider;

        Provider<Command> provideGoToSelectNetworkTypeCommandProvider;

        Provider<Command> provideOpenCareCenterSettingsCommandProvider;

        Provider<Command> provideShowMedicalConditionSurveyCommandProvider;

        Provider<Command> provideShowRemindersCommandProvider;

        Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;

        Provider<Command> provideStartAsNeededExamCommandProvider;

        Provider<Command> provideShowPatientDashboardCommandProvider;

        Provider<Command> provideShowDiaryCommandProvider;

        Provider<Command> providePersonalizeFamilyProfileCommandProvider;

        Provider<Command> provideAddFamilyMemberCommandProvider;

        Provider<Command> provideShowTrendsCommandProvider;

        Provider<CcmFlowManager> provideCcmFlowManagerProvider;

        Provider<DialogStepRegistry> provideDialogStepRegistryProvider;

        Provider<StateHolder> provideStateHolderProvider;

        Provider<UserManager> provideUserManagerProvider;

        Provider<DeviceManager> provideDeviceManagerProvider;

        // Creates the navigation command providers and the patient-related domain providers they depend on.
        private void initialize8(AppModule appModule, RouterModule routerModule, CommandModule commandModule,
                CrossPlatformModule crossPlatformModule, NetworkModule networkModule, StorageModule storageModule, WifiModule wifiModule,
                ResourceModule resourceModule, ViewModule viewModule, WizardModule wizardModule, FlowModule flowModule,
                DataModule dataModule, DomainModule domainModule, FeedsModule feedsModule, ConditionModule conditionModule,
                TextModule textModule, DeeplinkModule deeplinkModule, InitializerModule initializerModule) {
            // Needs provideRegistrationFlowManagerProvider and provideGoToCommandFacadeProvider to
            // be assigned already, since neither is set in this method. DoubleCheck creates the
            // command at most once, on the first get(), and returns that same instance on every
            // later call.
            provideGoToAddPatientCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToAddPatientCommandFactory.create(commandModule, provideRegistrationFlowManagerProvider, provideGoToCommandFacadeProvider));
            // Assigned before providePatientControllerProvider because the patient controller
            // factory takes this field as an argument. Moving this line below that one would hand
            // that factory a null provider.
            provideProVisitConsentControllerProvider = DoubleCheck.provider(DomainModule_ProvideProVisitConsentControllerFactory.create(domainModule, provideSettingsManagerProvider, provideDialogStepRegistryProvider, provideFlowManagerProvider));
            // Has the same ordering rule as the consent controller: it has to be set before the
            // patient controller factory is created. It depends only on the flow manager.
            provideSmartCheckupFLowManagerProvider = DoubleCheck.provider(DomainModule_ProvideSmartCheckupFLowManagerFactory.create(domainModule, provideFlowManagerProvider));
            // This is the widest binding here, with fifteen providers passed in. Each one must be
            // assigned by this point, and only the consent controller and smart checkup providers
            // above are set within this method. Creating the factory does not build the
            // controller; that happens on the first get().
            providePatientControllerProvider = DoubleCheck.provider(DomainModule_ProvidePatientControllerFactory.create(domainModule, provideStateHolderProvider, provideUserManagerProvider, provideDialogStepRegistryProvider, providePatientManagerProvider, provideRouterDispatcherProvider, provideSettingsManagerProvider, provideDeviceManagerProvider, provideFlowManagerProvider, provideDataStoreProvider, provideOnlineSessionManagerProvider, provideMainControllerProvider, provideUserRepositoryProvider, provideProVisitConsentControllerProvider, provideSmartCheckupFLowManagerProvider, provideClinicianDashboardManagerProvider));
            // Has to follow the patient controller assignment just above, because this command is
            // built from that provider.
            provideGoToPatientListCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToPatientListCommandFactory.create(commandModule, provideRouterDispatcherProvider, providePatientControllerProvider, provideGoToCommandFacadeProvider));
            // The hotspot, hotspot password and network type commands depend on the main
            // controller rather than the router dispatcher.
            provideGoToTurnOnHotspotCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToTurnOnHotspotCommandFactory.create(commandModule, provideMainControllerProvider, provideGoToCommandFacadeProvider));
            provideGoToHotspotPasswordCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToHotspotPasswordCommandFactory.create(commandModule, provideMainControllerProvider, provideGoToCommandFacadeProvider));
            // Reaches the academy through its flow manager rather than the router dispatcher.
            provideGoToAcademyCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToAcademyCommandFactory.create(commandModule, provideAcademyNewFlowManagerProvider, provideGoToCommandFacadeProvider));
            provideGoToLanguageSelectionCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToLanguageSelectionCommandFactory.create(commandModule, provideRouterDispatcherProvider, provideGoToCommandFacadeProvider));
            provideGoSpecificTutorialCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoSpecificTutorialCommandFactory.create(commandModule, provideRouterDispatcherProvider, provideGoToCommandFacadeProvider));
            provideGoToSupportPageCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToSupportPageCommandFactory.create(commandModule, provideRouterDispatcherProvider, provideGoToCommandFacadeProvider));
            provideGoToTutorialsPageCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToTutorialsPageCommandFactory.create(commandModule, provideRouterDispatcherProvider, provideGoToCommandFacadeProvider));
            provideGoToPersonalSettingsCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToPersonalSettingsCommandFactory.create(commandModule, provideRouterDispatcherProvider, provideGoToCommandFacadeProvider));
            // This is the only command here that also takes the context provider.
            provideGoToUserManualCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToUserManualCommandFactory.create(commandModule, provideContextProvider, provideRouterDispatcherProvider, provideGoToCommandFacadeProvider));
            provideGoToSelectNetworkTypeCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToSelectNetworkTypeCommandFactory.create(commandModule, provideMainControllerProvider, provideGoToCommandFacadeProvider));
            // This command and the two after it take only the router dispatcher, with no
            // GoToCommandFacade.
            provideOpenCareCenterSettingsCommandProvider = DoubleCheck.provider(CommandModule_ProvideOpenCareCenterSettingsCommandFactory.create(commandModule, provideRouterDispatcherProvider));
            provideShowMedicalConditionSurveyCommandProvider = DoubleCheck.provider(CommandModule_ProvideShowMedicalConditionSurveyCommandFactory.create(commandModule, provideRouterDispatcherProvider));
            provideShowRemindersCommandProvider = DoubleCheck.provider(CommandModule_ProvideShowRemindersCommandFactory.create(commandModule, provideRouterDispatcherProvider));
            // Needs the patient manager and the analytics manager along with the dispatcher. All
            // three providers must be assigned before this line.
            provideStartAsNeededExamCommandProvider = DoubleCheck.provider(CommandModule_ProvideStartAsNeededExamCommandFactory.create(commandModule, providePatientManagerProvider, provideRouterDispatcherProvider, provideAnalyticsManagerProvider));
            // The dashboard, diary and trends commands each read from the data store and then
            // dispatch through the router.
            provideShowPatientDashboardCommandProvider = DoubleCheck.provider(CommandModule_ProvideShowPatientDashboardCommandFactory.create(commandModule, provideDataStoreProvider, provideRouterDispatcherProvider));
            provideShowDiaryCommandProvider = DoubleCheck.provider(CommandModule_ProvideShowDiaryCommandFactory.create(commandModule, provideDataStoreProvider, provideRouterDispatcherProvider));
            // The family profile command reads from both the settings manager and the dialog step
            // registry.
            providePersonalizeFamilyProfileCommandProvider = DoubleCheck.provider(CommandModule_ProvidePersonalizeFamilyProfileCommandFactory.create(commandModule, provideSettingsManagerProvider, provideRouterDispatcherProvider, provideDataStoreProvider, provideDialogStepRegistryProvider));
            // Has no provider dependencies, so its position in this method does not matter.
            provideAddFamilyMemberCommandProvider = DoubleCheck.provider(CommandModule_ProvideAddFamilyMemberCommandFactory.create(commandModule));
            provideShowTrendsCommandProvider = DoubleCheck.provider(CommandModule_ProvideShowTrendsCommandFactory.create(commandModule, provideDataStoreProvider, provideRouterDispatcherProvider));
            // Depends on nothing but the module. No command in this method takes it as an
            // argument, so it can be assigned at any point.
            provideCcmFlowManagerProvider = DoubleCheck.provider(DomainModule_ProvideCcmFlowManagerFactory.create(domainModule));
        }

    }
}
