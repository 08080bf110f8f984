package com.torbevik.di.module

import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.core.uri.UriParser
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.exam.ExamController
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.main.MainController
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.smart_checkup.SmartCheckupConsentFlowLauncher
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.academy_new.AcademyNewFlowManager
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.registration.IRegistrationFlowManager
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.IActionProcessor
import com.torbevik.ui.router.command.ccm.AddFamilyMemberCommand
import com.torbevik.ui.router.command.ccm.CcmStartOnboardingCommand
import com.torbevik.ui.router.command.ccm.CcmStartPatientsOptInCommand
import com.torbevik.ui.router.command.ccm.DismissOnboardingCellCommand
import com.torbevik.ui.router.command.ccm.DismissOptInCellCommand
import com.torbevik.ui.router.command.ccm.OpenCareCenterSettingsCommand
import com.torbevik.ui.router.command.ccm.PersonalizeFamilyProfileCommand
import com.torbevik.ui.router.command.ccm.ResumeAsthmaHubCommand
import com.torbevik.ui.router.command.ccm.ShowActScoreDialogCommand
import com.torbevik.ui.router.command.ccm.ShowDiaryCommand
import com.torbevik.ui.router.command.ccm.ShowMedicalConditionSurveyCommand
import com.torbevik.ui.router.command.ccm.ShowPatientDashboardCommand
import com.torbevik.ui.router.command.ccm.ShowRemindersListCommand
import com.torbevik.ui.router.command.ccm.ShowTrendsCommand
import com.torbevik.ui.router.command.ccm.StartAsNeededExamCommand
import com.torbevik.ui.router.command.ccm.StartAsthmaHubCommand
import com.torbevik.ui.router.command.ccm.StartCcmFamilyHealthProfileChatCommand
import com.torbevik.ui.router.command.core.Command
import com.torbevik.ui.router.command.core.CommandActionProcessor
import com.torbevik.ui.router.command.core.GoToCommandFacade
import com.torbevik.ui.router.command.core.GoToCommandFacadeImpl
import com.torbevik.ui.router.command.epic.OpenHowToAddEpicPatientCommand
import com.torbevik.ui.router.command.llm_chat.OpenLlmChatCommand
import com.torbevik.ui.router.command.main.OpenPatientListCommand
import com.torbevik.ui.router.command.multi_providers.OpenMultiProvidersCommand
import com.torbevik.ui.router.command.offline_dl.OpenPatientInboxDlCommand
import com.torbevik.ui.router.command.offline_dl.StartOfflineDlCommand
import com.torbevik.ui.router.command.onboarding.StartOnboardingModuleCommand
import com.torbevik.ui.router.command.onboarding.StartOnboardingOrientationCommand
import com.torbevik.ui.router.command.partner.OpenPartnerAppCommand
import com.torbevik.ui.router.command.partner.OpenPartnerAppWithoutLogout
import com.torbevik.ui.router.command.scheduled_visit.OpenFeedsScheduledVisitCommand
import com.torbevik.ui.router.command.scheduled_visit.ScheduledVisitFromExternalLinkCommand
import com.torbevik.ui.router.command.share_exam.ChooseShareExamsCommand
import com.torbevik.ui.router.command.smart_checkup.StartSmartCheckupCommand
import com.torbevik.ui.router.command.support.GoToAcademyCommand
import com.torbevik.ui.router.command.support.GoToAddPatientCommand
import com.torbevik.ui.router.command.support.GoToEnterWifiNameWizardCommand
import com.torbevik.ui.router.command.support.GoToEnterWifiPasswordWizardCommand
import com.torbevik.ui.router.command.support.GoToHotSpotPasswordWizardCommand
import com.torbevik.ui.router.command.support.GoToLanguageSelectionCommand
import com.torbevik.ui.router.command.support.GoToPersonalSettingsCommand
import com.torbevik.ui.router.command.support.GoToResetPasswordCommand
import com.torbevik.ui.router.command.support.GoToSelectNetworkTypeCommand
import com.torbevik.ui.router.command.support.GoToSpecificTutorialCommand
import com.torbevik.ui.router.command.support.GoToSupportPageCommand
import com.torbevik.ui.router.command.support.GoToTurnOnHotSpotWizardCommand
import com.torbevik.ui.router.command.support.GoToTutorialsPageCommand
import com.torbevik.ui.router.command.support.GoToUserManualCommand
import com.torbevik.ui.router.command.support.ShowExternalInstructionsCommand
import com.torbevik.ui.router.command.support.StartVisitCommand
import com.torbevik.ui.router.command.visit_followup.StartVisitFollowupCommand

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet
import dagger.multibindings.StringKey

import javax.inject.Singleton

@Module
internal class CommandModule {

    @Provides
    @IntoSet
    @Singleton
    fun provideCommandActionProcessor(commands: Lazy<Map<String, @JvmSuppressWildcards Command>>): IActionProcessor {
        // The map is passed as a Lazy, so Dagger does not build the map, the commands in it or
        // their dependencies when the processor is created. They are built on the first get()
        // call, and Dagger's Lazy returns that same map on later calls.
        return CommandActionProcessor(commands)
    }
    @Provides
    @Singleton
    fun provideGoToCommandFacade(
        base64Wrapper: Base64Wrapper,
        settingsManager: SettingsManager,
        dialogStepRegistry: DialogStepRegistry,
        dispatchUtilHandler: DispatchUtilHandler,
        stateHolder: StateHolder,
        uriParser: UriParser
    ): GoToCommandFacade {
        // The method returns the GoToCommandFacade interface, so the commands depend only on that
        // type and the implementation can be changed here alone.
        return GoToCommandFacadeImpl(base64Wrapper, settingsManager, dialogStepRegistry, dispatchUtilHandler, stateHolder, uriParser)
    }

    /**
     * Keys in the deeplink family share the prefix {userId}/{title}/{message} and differ only in
     * their trailing segments. The exact string is the command's key in the map handed to
     * CommandActionProcessor, so editing a key re-keys its command.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/password_reset")
    @Singleton
    fun provideGoToResetPasswordCommand(
        dispatcher: IActionDispatcher,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToResetPasswordCommand(dispatcher, goToCommandFacade)
    }

    /**
     * This key and the next one differ only by the extra /{wifiName} segment. They are separate
     * map entries, each with its own singleton command, and both commands are built with
     * MainController.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/wi-fi")
    @Singleton
    fun provideGoToEnterWifiNameWizardCommand(
        mainController: MainController,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToEnterWifiNameWizardCommand(mainController, goToCommandFacade)
    }

    /**
     * This is the trailing-segment variant of the Wi-Fi key above. It binds a different command
     * class that takes the same two dependencies.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/wi-fi/{wifiName}")
    @Singleton
    fun provideGoToEnterWifiPasswordWizardCommand(
        mainController: MainController,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToEnterWifiPasswordWizardCommand(mainController, goToCommandFacade)
    }

    /**
     * This is the only command in the module that receives IRegistrationFlowManager. It gets that
     * manager together with the shared facade.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/add_patient")
    @Singleton
    fun provideGoToAddPatientCommand(registrationFlowManager: IRegistrationFlowManager, goToCommandFacade: GoToCommandFacade): Command {
        return GoToAddPatientCommand(registrationFlowManager, goToCommandFacade)
    }

    /**
     * The method name mentions a patient list, but the bound class is StartVisitCommand. Its key
     * ends in /start_visit/{patientId}, and it also receives PatientController, which no other
     * command here takes.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/start_visit/{patientId}")
    @Singleton
    fun provideGoToPatientListCommand(
        dispatcher: IActionDispatcher,
        patientController: PatientController,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return StartVisitCommand(dispatcher, patientController, goToCommandFacade)
    }

    /**
     * The hot-spot pair follows the same pattern as the Wi-Fi pair. The bare /hot_spot key and the
     * /hot_spot/{hotSpotName} key are distinct entries, and both commands use MainController.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/hot_spot")
    @Singleton
    fun provideGoToTurnOnHotspotCommand(
        mainController: MainController,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToTurnOnHotSpotWizardCommand(mainController, goToCommandFacade)
    }

    /**
     * This key adds the {hotSpotName} segment after hot_spot and is bound to the password wizard
     * command, not the turn-on command.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/hot_spot/{hotSpotName}")
    @Singleton
    fun provideGoToHotspotPasswordCommand(
        mainController: MainController,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToHotSpotPasswordWizardCommand(mainController, goToCommandFacade)
    }

    /**
     * The academy entry takes AcademyNewFlowManager rather than the dispatcher.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/academy")
    @Singleton
    fun provideGoToAcademyCommand(
        academyNewFlowManager: AcademyNewFlowManager,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToAcademyCommand(academyNewFlowManager, goToCommandFacade)
    }

    /**
     * The language selection, specific tutorial, support page, tutorials page and settings entries
     * below each take only IActionDispatcher plus the shared facade.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/language_selection")
    @Singleton
    fun provideGoToLanguageSelectionCommand(
        dispatcher: IActionDispatcher,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToLanguageSelectionCommand(dispatcher, goToCommandFacade)
    }

    /**
     * This key and the bare /tutorials key further down are different strings, so they map to
     * different command classes: GoToSpecificTutorialCommand here and GoToTutorialsPageCommand
     * there.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/tutorials/{videoName}")
    @Singleton
    fun provideGoSpecificTutorialCommand(
        dispatcher: IActionDispatcher,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToSpecificTutorialCommand(dispatcher, goToCommandFacade)
    }

    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/support_page")
    @Singleton
    fun provideGoToSupportPageCommand(
        dispatcher: IActionDispatcher,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToSupportPageCommand(dispatcher, goToCommandFacade)
    }

    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/tutorials")
    @Singleton
    fun provideGoToTutorialsPageCommand(
        dispatcher: IActionDispatcher,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToTutorialsPageCommand(dispatcher, goToCommandFacade)
    }

    /**
     * The key's last segment is unit_settings while the class is GoToPersonalSettingsCommand.
     * Senders must use the key string, not the class name.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/unit_settings")
    @Singleton
    fun provideGoToPersonalSettingsCommand(
        dispatcher: IActionDispatcher,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToPersonalSettingsCommand(dispatcher, goToCommandFacade)
    }

    /**
     * This is the only deeplink command that also receives ContextProvider, passed first, ahead of
     * the dispatcher and facade.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/user_manual")
    @Singleton
    fun provideGoToUserManualCommand(
        contextProvider: ContextProvider,
        dispatcher: IActionDispatcher,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToUserManualCommand(contextProvider, dispatcher, goToCommandFacade)
    }

    /**
     * The pairing key is bound to GoToSelectNetworkTypeCommand. It is the fifth
     * MainController-based wizard command in this module, after the two Wi-Fi and two hot-spot
     * commands.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink/{userId}/{title}/{message}/pairing")
    @Singleton
    fun provideGoToSelectNetworkTypeCommand(
        mainController: MainController,
        goToCommandFacade: GoToCommandFacade
    ): Command {
        return GoToSelectNetworkTypeCommand(mainController, goToCommandFacade)
    }


    /**
     * From here on, keys drop the deeplink/{userId}/{title}/{message} prefix and no command takes
     * GoToCommandFacade. Key shapes vary: this one joins ccm with an underscore, while the next
     * uses a ccm/ path, so keys must be copied exactly.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://ccm_open_care_center_settings")
    @Singleton
    fun provideOpenCareCenterSettingsCommand(dispatcher: IActionDispatcher): Command {
        return OpenCareCenterSettingsCommand(dispatcher)
    }

    /**
     * Like the entry above, this command depends on IActionDispatcher alone.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://ccm/show_ccm_medical_conditions_survey")
    @Singleton
    fun provideShowMedicalConditionSurveyCommand(dispatcher: IActionDispatcher): Command {
        return ShowMedicalConditionSurveyCommand(dispatcher)
    }

    /**
     * The key present_reminders is bound to ShowRemindersListCommand, which depends only on the
     * dispatcher.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://present_reminders")
    @Singleton
    fun provideShowRemindersCommand(dispatcher: IActionDispatcher): Command {
        return ShowRemindersListCommand(dispatcher)
    }

    /**
     * This key carries two brace segments, {programId} followed by {patientId}. The command
     * receives PatientManager, the dispatcher, and an AnalyticsEventsManager that is passed under
     * the name analyticsReporter.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://start_as_needed_exam/{programId}/{patientId}")
    @Singleton
    fun provideStartAsNeededExamCommand(patientManager: PatientManager, dispatcher: IActionDispatcher, analyticsReporter: AnalyticsEventsManager): Command {
        return StartAsNeededExamCommand(patientManager, dispatcher, analyticsReporter)
    }

    /**
     * The dashboard, diary and trends keys use camelCase path names with a single {patientId}
     * segment. Each of their commands is built from the same DataStore and dispatcher pair.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://showDashboard/{patientId}")
    @Singleton
    fun provideShowPatientDashboardCommand(dataStore: DataStore, dispatcher: IActionDispatcher): Command {
        return ShowPatientDashboardCommand(dataStore, dispatcher)
    }

    @Provides
    @IntoMap
    @StringKey("tyto://showDiary/{patientId}")
    @Singleton
    fun provideShowDiaryCommand(dataStore: DataStore, dispatcher: IActionDispatcher): Command {
        return ShowDiaryCommand(dataStore, dispatcher)
    }

    /**
     * This key has no brace segments. The command takes four dependencies, including
     * DialogStepRegistry, which otherwise appears only in the facade and in
     * ScheduledVisitFromExternalLinkCommand.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://personalize_family_profile")
    @Singleton
    fun providePersonalizeFamilyProfileCommand(
        settingsManager: SettingsManager,
        dispatcher: IActionDispatcher,
        dataStore: DataStore,
        dialogStepRegistry: DialogStepRegistry
    ): Command {
        return PersonalizeFamilyProfileCommand(settingsManager, dispatcher, dataStore, dialogStepRegistry)
    }

    @Provides
    @IntoMap
    @StringKey("tyto://health_tools_add_family_member")
    @Singleton
    fun provideAddFamilyMemberCommand(): Command {
        return AddFamilyMemberCommand()
    }

    /**
     * This entry has the same dependency shape as the dashboard and diary entries above, keyed on
     * showTrends/{patientId}.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://showTrends/{patientId}")
    @Singleton
    fun provideShowTrendsCommand(dataStore: DataStore, dispatcher: IActionDispatcher): Command {
        return ShowTrendsCommand(dataStore, dispatcher)
    }

    /**
     * The opt-in command receives CcmFlowManager and the analytics manager in addition to the
     * dispatcher.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://ccm/start_patients_opt_in")
    @Singleton
    fun provideStartCcmOptInFlowCommand(dispatcher: IActionDispatcher, ccmFlowManager: CcmFlowManager,
                                        analyticsReporter: AnalyticsEventsManager): Command {
        return CcmStartPatientsOptInCommand(dispatcher, ccmFlowManager, analyticsReporter)
    }

    @Provides
    @IntoMap
    @StringKey("tyto://ccm/start_onboarding")
    @Singleton
    fun provideCcmStartOnboardingCommand(dispatcher: IActionDispatcher, patientManager: PatientManager, ccmFlowManager: CcmFlowManager): Command {
        return CcmStartOnboardingCommand(dispatcher, patientManager, ccmFlowManager)
    }

    /**
     * The two dismiss-cell commands, this one and the onboarding-cell one below, are the only
     * commands built from CcmRepository. Neither receives the dispatcher.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://dismiss_opt_in_cell")
    @Singleton
    fun provideDismissOptInCellCommand(ccmRepository: CcmRepository): Command {
        return DismissOptInCellCommand(ccmRepository)
    }

    /**
     * This command depends on the dispatcher alone.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://ccm/resume_asthma_hub")
    @Singleton
    fun provideResumeAsthmaHubCommand(dispatcher: IActionDispatcher): Command {
        return ResumeAsthmaHubCommand(dispatcher)
    }

    /**
     * This key names a dialog call-to-action rather than a screen path. It binds
     * ShowActScoreDialogCommand, whose five dependencies tie with
     * ScheduledVisitFromExternalLinkCommand for the most of any command in this module.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://dialog_ccm_what_is_asthma_cta")
    @Singleton
    fun provideShowActScoreCommand(contextProvider: ContextProvider, ccmFlowManager: CcmFlowManager,
                                   dispatcher: IActionDispatcher, dataStore: DataStore, analyticsReporter: AnalyticsEventsManager): Command {
        return ShowActScoreDialogCommand(contextProvider, ccmFlowManager, dispatcher, dataStore, analyticsReporter)
    }

    /**
     * Despite the CCM naming, this command depends only on the dispatcher. The {patientId} segment
     * is part of its key.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://startCcmFamilyHealthProfileChat/{patientId}")
    @Singleton
    fun provideStartCcmFamilyHealthProfileChatCommand(dispatcher: IActionDispatcher): Command {
        return StartCcmFamilyHealthProfileChatCommand(dispatcher)
    }

    /**
     * ASTHMA is written literally in the key rather than inside braces, unlike the patient
     * segments elsewhere.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://optInStart/ASTHMA")
    @Singleton
    fun provideStartAsthmaHubCommand(dispatcher: IActionDispatcher): Command {
        return StartAsthmaHubCommand(dispatcher)
    }

    /**
     * This command pairs with the opt-in dismiss command above and is likewise built from
     * CcmRepository alone.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://dismiss_onboarding_cell")
    @Singleton
    fun provideDismissOnboardingCellCommand(ccmRepository: CcmRepository): Command {
        return DismissOnboardingCellCommand(ccmRepository)
    }

    /**
     * This is one of the commands that receive TytoStateHolders. Its key segment is
     * {scheduledPatientId}, not {patientId}.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://open_feeds_scheduled_visit/{scheduledPatientId}")
    @Singleton
    fun provideOpenFeedsScheduledVisitCommand(
        dispatcher: IActionDispatcher,
        tytoStateHolders: TytoStateHolders,
        settingsManager: SettingsManager
    ): Command {
        return OpenFeedsScheduledVisitCommand(dispatcher, tytoStateHolders, settingsManager)
    }

    /**
     * This command and OpenPatientInboxDlCommand below take an identical dependency list:
     * dispatcher, DataStore, TytoStateHolders and ExamController, in that order.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://start_offline_dl")
    @Singleton
    fun provideStartOfflineDlCommand(dispatcher: IActionDispatcher, dataStore: DataStore,
                                         tytoStateHolders: TytoStateHolders, examController: ExamController): Command {
        return StartOfflineDlCommand(dispatcher, dataStore, tytoStateHolders, examController)
    }

    /**
     * This key has no brace segments, unlike the patient-specific CCM keys.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://open_inbox_dl_patient")
    @Singleton
    fun provideOpenPatientInboxDlCommand(dispatcher: IActionDispatcher, dataStore: DataStore,
                                     tytoStateHolders: TytoStateHolders, examController: ExamController): Command {
        return OpenPatientInboxDlCommand(dispatcher, dataStore, tytoStateHolders, examController)
    }

    @Provides
    @IntoMap
    @StringKey("tyto://start_onboarding_hub")
    @Singleton
    fun provideStartOnboardingModuleCommand(dispatcher: IActionDispatcher): Command {
        return StartOnboardingOrientationCommand(dispatcher)
    }

    /**
     * This command takes LoginManager and SettingsManager with the dispatcher. Its key uses
     * camelCase, while the entry below uses snake_case.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://openPartnerApp")
    @Singleton
    fun provideOpenPartnerAppCommand(loginManager: LoginManager,
                                     settingsManager: SettingsManager,
                                     dispatcher: IActionDispatcher): Command {
        return OpenPartnerAppCommand(loginManager, settingsManager, dispatcher)
    }

    /**
     * The class bound here is named OpenPartnerAppWithoutLogout, without the Command suffix the
     * other classes carry. It depends on StorageHelper and the dispatcher.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://open_partner_app_without_logout")
    @Singleton
    fun provideOpenPartnerAppWithoutLogoutCommand(storageHelper: StorageHelper,
                                                  dispatcher: IActionDispatcher): Command {
        return OpenPartnerAppWithoutLogout(storageHelper, dispatcher)
    }

    /**
     * The key segment is spelled {patient_id} in snake_case, unlike {patientId} in the other keys.
     * The command needs the dispatcher and ExamController.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://choose_share_exams/{patient_id}")
    @Singleton
    fun provideChooseShareExamsCommand(dispatcher: IActionDispatcher, examController: ExamController,): Command {
        return ChooseShareExamsCommand(dispatcher, examController)
    }

    /**
     * The key's brace segments are upper-case, {PATIENT_FIRST_NAME} and {PATIENT_LAST_NAME}. The
     * command is built from five dependencies, passed in the same order as this method's
     * parameters.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://deeplink_scheduled_visit/{PATIENT_FIRST_NAME}/{PATIENT_LAST_NAME}")
    @Singleton
    fun provideScheduledVisitFromExternalLinkCommand(patientManager: PatientManager,
                                                     settingsManager: SettingsManager,
                                                     dispatcher: IActionDispatcher,
                                                     dialogStepRegistry: DialogStepRegistry,
                                                     tytoStateHolders: TytoStateHolders,
    ): Command {
        return ScheduledVisitFromExternalLinkCommand(
            patientManager,
            settingsManager,
            dispatcher,
            dialogStepRegistry,
            tytoStateHolders,
        )
    }

    /**
     * The Epic help, multi-provider and LLM chat entries below each depend only on the dispatcher.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://how_to_add_epic_patient")
    @Singleton
    fun provideOpenHowToAddEpicPatientCommand(dispatcher: IActionDispatcher): Command {
        return OpenHowToAddEpicPatientCommand(dispatcher)
    }

    /**
     * Like the Epic help entry, this command depends only on the dispatcher, and its key has no
     * brace segments.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://multi_providers")
    @Singleton
    fun provideOpenMultiProvidersCommand(dispatcher: IActionDispatcher): Command {
        return OpenMultiProvidersCommand(dispatcher)
    }

    /**
     * This command also depends only on the dispatcher. The method name repeats Command, but that
     * has no effect on the binding.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://start_llm_chat")
    @Singleton
    fun provideOpenLlmChatCommandCommand(dispatcher: IActionDispatcher): Command {
        return OpenLlmChatCommand(dispatcher)
    }

    /**
     * This entry binds StartOnboardingModuleCommand with OnboardingModuleManager and
     * SettingsManager. It takes no dispatcher.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://start_onboarding_module")
    @Singleton
    fun provideOpenOnboardingModuleCommand(onboardingModuleManager: OnboardingModuleManager,
                                           settingsManager: SettingsManager): Command {
        return StartOnboardingModuleCommand(onboardingModuleManager, settingsManager)
    }

    /**
     * This command is built only from ConditionManager and TytoExternalInstructionsManager. It
     * takes no dispatcher.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://show_external_instructions")
    @Singleton
    fun provideShowExternalInstructionsCommand(conditionManager: ConditionManager,
                                               tytoExternalInstructionsManager: TytoExternalInstructionsManager): Command {
        return ShowExternalInstructionsCommand(conditionManager, tytoExternalInstructionsManager)
    }

    /**
     * The patient list and visit follow-up entries each depend on the dispatcher alone.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://patient_list")
    @Singleton
    fun provideOpenPatientListCommand(dispatcher: IActionDispatcher): Command {
        return OpenPatientListCommand(dispatcher)
    }

    /**
     * Like the patient list entry, this command is keyed with no brace segments and takes only the
     * dispatcher.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://start_visit_followup")
    @Singleton
    fun provideStartVisitFollowupCommand(dispatcher: IActionDispatcher): Command {
        return StartVisitFollowupCommand(dispatcher)
    }

    /**
     * The smart checkup command's only dependency is SmartCheckupConsentFlowLauncher, so it
     * receives neither the dispatcher nor the data store.
     */
    @Provides
    @IntoMap
    @StringKey("tyto://smart_checkup")
    @Singleton
    fun provideStartSmartCheckupCommand(consentFlowLauncher: SmartCheckupConsentFlowLauncher): Command {
        return StartSmartCheckupCommand(consentFlowLauncher)
    }
}
