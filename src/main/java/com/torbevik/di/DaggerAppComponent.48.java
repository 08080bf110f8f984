package com.torbevik.di;

import com.torbevik.TorbeVikApplication;
import com.torbevik.core.string_retriever.StringsRetriever;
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
import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.IActionProcessor;
import com.torbevik.ui.router.command.core.Command;
import dagger.internal.MapFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

/**
 * Holds the app-wide object graph; callers reach it only through the AppComponent interface that
 * AppComponentImpl implements.
 */
public final class DaggerAppComponent {
  /**
   * Each field below holds a Provider, not an instance, so nothing is built until get() is called
   * on it.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * These fields are not final, so each must be assigned before the map and set builders run:
     * put and addProvider capture the Provider reference held at that moment, and a later
     * reassignment is not seen by a map or set already built.
     */
    Provider<Command> provideAddFamilyMemberCommandProvider;

    Provider<Command> provideCcmStartOnboardingCommandProvider;

    Provider<Command> provideChooseShareExamsCommandProvider;

    Provider<Command> provideDismissOnboardingCellCommandProvider;

    Provider<Command> provideDismissOptInCellCommandProvider;

    /**
     * Condition providers are reached by URI through mapOfStringAndTytoConditionBuilder, so their
     * field names never have to match their keys.
     */
    Provider<TytoCondition> provideEnableSmartCheckupConditionProvider;

    Provider<Command> provideGoSpecificTutorialCommandProvider;

    Provider<Command> provideGoToAcademyCommandProvider;

    Provider<Command> provideGoToAddPatientCommandProvider;

    Provider<Command> provideGoToEnterWifiNameWizardCommandProvider;

    Provider<Command> provideGoToEnterWifiPasswordWizardCommandProvider;

    Provider<Command> provideGoToHotspotPasswordCommandProvider;

    Provider<Command> provideGoToLanguageSelectionCommandProvider;

    Provider<Command> provideGoToPatientListCommandProvider;

    Provider<Command> provideGoToPersonalSettingsCommandProvider;

    Provider<Command> provideGoToResetPasswordCommandProvider;

    Provider<Command> provideGoToSelectNetworkTypeCommandProvider;

    Provider<Command> provideGoToSupportPageCommandProvider;

    Provider<Command> provideGoToTurnOnHotspotCommandProvider;

    Provider<Command> provideGoToTutorialsPageCommandProvider;

    Provider<Command> provideGoToUserManualCommandProvider;

    Provider<TytoCondition> provideHasPartnerAppUrlConditionProvider;

    Provider<TytoCondition> provideIsPatientAsthmaProgramPersonalizedConditionProvider;

    Provider<TytoCondition> provideIsPatientSelectedAndOptedInToAsthmaConditionProvider;

    Provider<Command> provideOpenCareCenterSettingsCommandProvider;

    Provider<Command> provideOpenFeedsScheduledVisitCommandProvider;

    Provider<Command> provideOpenHowToAddEpicPatientCommandProvider;

    Provider<Command> provideOpenLlmChatCommandCommandProvider;

    Provider<Command> provideOpenMultiProvidersCommandProvider;

    Provider<Command> provideOpenOnboardingModuleCommandProvider;

    Provider<Command> provideOpenPartnerAppCommandProvider;

    Provider<Command> provideOpenPartnerAppWithoutLogoutCommandProvider;

    Provider<Command> provideOpenPatientInboxDlCommandProvider;

    Provider<Command> provideOpenPatientListCommandProvider;

    Provider<Command> providePersonalizeFamilyProfileCommandProvider;

    Provider<Command> provideResumeAsthmaHubCommandProvider;

    Provider<Command> provideScheduledVisitFromExternalLinkCommandProvider;

    Provider<Command> provideShowActScoreCommandProvider;

    Provider<TytoCondition> provideShowAsthmaHubCardConditionProvider;

    Provider<Command> provideShowDiaryCommandProvider;

    Provider<Command> provideShowExternalInstructionsCommandProvider;

    Provider<Command> provideShowMedicalConditionSurveyCommandProvider;

    Provider<TytoCondition> provideShowOnboardingHubFeedsCardConditionProvider;

    Provider<Command> provideShowPatientDashboardCommandProvider;

    Provider<Command> provideShowRemindersCommandProvider;

    Provider<Command> provideShowTrendsCommandProvider;

    Provider<TytoCondition> provideTytoBinaryHubConditionProvider;

    Provider<TytoCondition> provideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentialsProvider;

    Provider<TytoCondition> provideTytoExperienceAvailableConditionProvider;

    Provider<TytoCondition> provideTytoExperienceFinishedConditionProvider;

    Provider<TytoCondition> provideTytoFamilyMembersAvailableConditionProvider;

    Provider<TytoCondition> provideTytoFamilyMembersFinishedConditionProvider;

    Provider<TytoCondition> provideTytoHasExternalInstructionsConditionProvider;

    Provider<TytoCondition> provideTytoHealthProfileAvailableConditionProvider;

    Provider<TytoCondition> provideTytoHealthProfileFinishedConditionProvider;

    Provider<TytoCondition> provideTytoLungsExperienceFinishedConditionProvider;

    Provider<TytoCondition> provideTytoModuleDependenciesFinishedConditionProvider;

    Provider<TytoCondition> provideTytoModuleDependenciesVisibilityConditionProvider;

    Provider<TytoCondition> provideTytoPairingAvailableConditionProvider;

    Provider<TytoCondition> provideTytoPairingEnabledConditionProvider;

    Provider<TytoCondition> provideTytoShowDeviceStatusBatteryConditionProvider;

    Provider<TytoCondition> provideTytoShowMultiProviderCardConditionProvider;

    Provider<TytoCondition> provideTytoShowScheduleVisitConditionProvider;

    Provider<TytoCondition> provideTytoTrainingVisitEnabledConditionProvider;

    // Maps condition URIs to the providers of their conditions.
    MapFactory<String, TytoCondition> mapOfStringAndTytoConditionBuilder(AppModule appModule,
        RouterModule routerModule, CommandModule commandModule,
        CrossPlatformModule crossPlatformModule, NetworkModule networkModule,
        StorageModule storageModule, WifiModule wifiModule, ResourceModule resourceModule,
        ViewModule viewModule, WizardModule wizardModule, FlowModule flowModule,
        DataModule dataModule, DomainModule domainModule, FeedsModule feedsModule,
        ConditionModule conditionModule, TextModule textModule, DeeplinkModule deeplinkModule,
        InitializerModule initializerModule) {
      // The capacity, 24, equals the number of put calls below; keep the two in step when adding
      // or removing a condition.
      MapFactory.Builder builder = MapFactory.builder(24);
      // Keys are plain strings and must match, character for character, the URIs callers look up;
      // renaming a key breaks every caller that still uses the old text, whatever the provider is
      // called.
      builder.put("tytoCondition://isDLUserWhoNeverLoggedInWithCredentials", provideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentialsProvider);
      // Brace segments such as {scheduledPatientId} are part of the key text itself, so changing a
      // placeholder name changes the key.
      builder.put("tytoCondition://showScheduleVisit/{scheduledPatientId}", provideTytoShowScheduleVisitConditionProvider);
      builder.put("tytoCondition://showDeviceStatusBattery", provideTytoShowDeviceStatusBatteryConditionProvider);
      // Some keys use a class-like name and others a camelCase phrase; each stays exactly as
      // written, since only the exact text matches.
      builder.put("tytoCondition://TytoPairingAvailableCondition", provideTytoPairingAvailableConditionProvider);
      builder.put("tytoCondition://TytoModuleDependenciesFinishedCondition/{moduleId}", provideTytoModuleDependenciesFinishedConditionProvider);
      builder.put("tytoCondition://TytoBinaryHubCondition/{binary_condition_value}", provideTytoBinaryHubConditionProvider);
      builder.put("tytoCondition://TytoPairingEnabledCondition", provideTytoPairingEnabledConditionProvider);
      builder.put("tytoCondition://TytoExperienceFinishedCondition", provideTytoExperienceFinishedConditionProvider);
      builder.put("tytoCondition://TytoLungsExperienceFinishedCondition", provideTytoLungsExperienceFinishedConditionProvider);
      builder.put("tytoCondition://isPatientAsthmaProgramPersonalized", provideIsPatientAsthmaProgramPersonalizedConditionProvider);
      // The key says "OptedInAsthma" while the provider field says "OptedInToAsthma"; the key text
      // is what matters.
      builder.put("tytoCondition://isPatientSelectedAndOptedInAsthma", provideIsPatientSelectedAndOptedInToAsthmaConditionProvider);
      builder.put("tytoCondition://ShowAsthmaHubCard", provideShowAsthmaHubCardConditionProvider);
      builder.put("tytoCondition://TytoExperienceAvailableCondition", provideTytoExperienceAvailableConditionProvider);
      builder.put("tytoCondition://TytoTrainingVisitEnabledCondition", provideTytoTrainingVisitEnabledConditionProvider);
      builder.put("tytoCondition://ShowOnboardingHubFeedsCard", provideShowOnboardingHubFeedsCardConditionProvider);
      builder.put("tytoCondition://hasExternalInstructions", provideTytoHasExternalInstructionsConditionProvider);
      builder.put("tytoCondition://TytoModuleDependenciesVisibilityCondition/{moduleId}", provideTytoModuleDependenciesVisibilityConditionProvider);
      builder.put("tytoCondition://TytoFamilyMembersAvailableCondition", provideTytoFamilyMembersAvailableConditionProvider);
      builder.put("tytoCondition://TytoFamilyMembersFinishedCondition", provideTytoFamilyMembersFinishedConditionProvider);
      builder.put("tytoCondition://TytoHealthProfileAvailableCondition", provideTytoHealthProfileAvailableConditionProvider);
      builder.put("tytoCondition://TytoHealthProfileFinishedCondition", provideTytoHealthProfileFinishedConditionProvider);
      builder.put("tytoCondition://showMultiProviders", provideTytoShowMultiProviderCardConditionProvider);
      builder.put("tytoCondition://hasPartnerAppUrl", provideHasPartnerAppUrlConditionProvider);
      builder.put("tytoCondition://enableSmartCheckup", provideEnableSmartCheckupConditionProvider);
      // The map resolves each value through its Provider when the map is requested, so a condition
      // is only built when the map is used.
      return builder.build();
    }

    // Maps command URIs to the providers of their commands.
    MapFactory<String, Command> mapOfStringAndCommandBuilder(AppModule appModule,
        RouterModule routerModule, CommandModule commandModule,
        CrossPlatformModule crossPlatformModule, NetworkModule networkModule,
        StorageModule storageModule, WifiModule wifiModule, ResourceModule resourceModule,
        ViewModule viewModule, WizardModule wizardModule, FlowModule flowModule,
        DataModule dataModule, DomainModule domainModule, FeedsModule feedsModule,
        ConditionModule conditionModule, TextModule textModule, DeeplinkModule deeplinkModule,
        InitializerModule initializerModule) {
      // The capacity, 48, equals the number of put calls below; update it together with the list.
      MapFactory.Builder builder = MapFactory.builder(48);
      // All deeplink keys share the {userId}/{title}/{message} prefix; only the trailing segments
      // tell them apart.
      builder.put("tyto://deeplink/{userId}/{title}/{message}/password_reset", provideGoToResetPasswordCommandProvider);
      // This key and the next differ only by the trailing {wifiName} segment, so they stay two
      // separate entries bound to two different commands.
      builder.put("tyto://deeplink/{userId}/{title}/{message}/wi-fi", provideGoToEnterWifiNameWizardCommandProvider);
      builder.put("tyto://deeplink/{userId}/{title}/{message}/wi-fi/{wifiName}", provideGoToEnterWifiPasswordWizardCommandProvider);
      builder.put("tyto://deeplink/{userId}/{title}/{message}/add_patient", provideGoToAddPatientCommandProvider);
      // The key names start_visit but is bound to the patient list command; keys and providers are
      // paired only by this put, not by name.
      builder.put("tyto://deeplink/{userId}/{title}/{message}/start_visit/{patientId}", provideGoToPatientListCommandProvider);
      builder.put("tyto://deeplink/{userId}/{title}/{message}/hot_spot", provideGoToTurnOnHotspotCommandProvider);
      builder.put("tyto://deeplink/{userId}/{title}/{message}/hot_spot/{hotSpotName}", provideGoToHotspotPasswordCommandProvider);
      builder.put("tyto://deeplink/{userId}/{title}/{message}/academy", provideGoToAcademyCommandProvider);
      builder.put("tyto://deeplink/{userId}/{title}/{message}/language_selection", provideGoToLanguageSelectionCommandProvider);
      // The tutorials key with {videoName} and the bare tutorials key below are separate entries
      // with different commands.
      builder.put("tyto://deeplink/{userId}/{title}/{message}/tutorials/{videoName}", provideGoSpecificTutorialCommandProvider);
      builder.put("tyto://deeplink/{userId}/{title}/{message}/support_page", provideGoToSupportPageCommandProvider);
      builder.put("tyto://deeplink/{userId}/{title}/{message}/tutorials", provideGoToTutorialsPageCommandProvider);
      builder.put("tyto://deeplink/{userId}/{title}/{message}/unit_settings", provideGoToPersonalSettingsCommandProvider);
      builder.put("tyto://deeplink/{userId}/{title}/{message}/user_manual", provideGoToUserManualCommandProvider);
      builder.put("tyto://deeplink/{userId}/{title}/{message}/pairing", provideGoToSelectNetworkTypeCommandProvider);
      builder.put("tyto://ccm_open_care_center_settings", provideOpenCareCenterSettingsCommandProvider);
      builder.put("tyto://ccm/show_ccm_medical_conditions_survey", provideShowMedicalConditionSurveyCommandProvider);
      builder.put("tyto://present_reminders", provideShowRemindersCommandProvider);
      builder.put("tyto://start_as_needed_exam/{programId}/{patientId}", provideStartAsNeededExamCommandProvider);
      builder.put("tyto://showDashboard/{patientId}", provideShowPatientDashboardCommandProvider);
      builder.put("tyto://showDiary/{patientId}", provideShowDiaryCommandProvider);
      builder.put("tyto://personalize_family_profile", providePersonalizeFamilyProfileCommandProvider);
      builder.put("tyto://health_tools_add_family_member", provideAddFamilyMemberCommandProvider);
      builder.put("tyto://showTrends/{patientId}", provideShowTrendsCommandProvider);
      builder.put("tyto://ccm/start_patients_opt_in", provideStartCcmOptInFlowCommandProvider);
      builder.put("tyto://ccm/start_onboarding", provideCcmStartOnboardingCommandProvider);
      builder.put("tyto://dismiss_opt_in_cell", provideDismissOptInCellCommandProvider);
      builder.put("tyto://ccm/resume_asthma_hub", provideResumeAsthmaHubCommandProvider);
      // The key text and the command it is bound to are unrelated by name; match by key only.
      builder.put("tyto://dialog_ccm_what_is_asthma_cta", provideShowActScoreCommandProvider);
      builder.put("tyto://startCcmFamilyHealthProfileChat/{patientId}", provideStartCcmFamilyHealthProfileChatCommandProvider);
      builder.put("tyto://optInStart/ASTHMA", provideStartAsthmaHubCommandProvider);
      builder.put("tyto://dismiss_onboarding_cell", provideDismissOnboardingCellCommandProvider);
      builder.put("tyto://open_feeds_scheduled_visit/{scheduledPatientId}", provideOpenFeedsScheduledVisitCommandProvider);
      builder.put("tyto://start_offline_dl", provideStartOfflineDlCommandProvider);
      builder.put("tyto://open_inbox_dl_patient", provideOpenPatientInboxDlCommandProvider);
      builder.put("tyto://start_onboarding_hub", provideStartOnboardingModuleCommandProvider);
      builder.put("tyto://openPartnerApp", provideOpenPartnerAppCommandProvider);
      builder.put("tyto://open_partner_app_without_logout", provideOpenPartnerAppWithoutLogoutCommandProvider);
      // Placeholder spelling differs between keys ({patient_id} here, {patientId} elsewhere); each
      // key keeps its own spelling.
      builder.put("tyto://choose_share_exams/{patient_id}", provideChooseShareExamsCommandProvider);
      // Upper-case placeholder names are part of this key and must be kept as written.
      builder.put("tyto://deeplink_scheduled_visit/{PATIENT_FIRST_NAME}/{PATIENT_LAST_NAME}", provideScheduledVisitFromExternalLinkCommandProvider);
      builder.put("tyto://how_to_add_epic_patient", provideOpenHowToAddEpicPatientCommandProvider);
      builder.put("tyto://multi_providers", provideOpenMultiProvidersCommandProvider);
      builder.put("tyto://start_llm_chat", provideOpenLlmChatCommandCommandProvider);
      builder.put("tyto://start_onboarding_module", provideOpenOnboardingModuleCommandProvider);
      builder.put("tyto://show_external_instructions", provideShowExternalInstructionsCommandProvider);
      builder.put("tyto://patient_list", provideOpenPatientListCommandProvider);
      builder.put("tyto://start_visit_followup", provideStartVisitFollowupCommandProvider);
      builder.put("tyto://smart_checkup", provideStartSmartCheckupCommandProvider);
      // As with conditions, each command is only built when the map is requested and its provider
      // is called.
      return builder.build();
    }

    /**
     * Collects every action processor into one set.
     */
    SetFactory<IActionProcessor> setOfIActionProcessorBuilder(AppModule appModule,
        RouterModule routerModule, CommandModule commandModule,
        CrossPlatformModule crossPlatformModule, NetworkModule networkModule,
        StorageModule storageModule, WifiModule wifiModule, ResourceModule resourceModule,
        ViewModule viewModule, WizardModule wizardModule, FlowModule flowModule,
        DataModule dataModule, DomainModule domainModule, FeedsModule feedsModule,
        ConditionModule conditionModule, TextModule textModule, DeeplinkModule deeplinkModule,
        InitializerModule initializerModule) {
      // 9 is the count of addProvider calls below; 0 means no providers contribute whole
      // collections. Both numbers must follow the list.
      SetFactory.Builder builder = SetFactory.builder(9, 0);
      // The result is a Set, so callers should not rely on the order in which providers are added
      // here.
      builder.addProvider(provideOpenExamsDetailsActionProcessorProvider);
      builder.addProvider(provideOpenVisitInfoActionProcessorProvider);
      builder.addProvider(provideOpenVisitWebInfoActionProcessorProvider);
      builder.addProvider(provideActivityActionProcessorProvider);
      builder.addProvider(provideSystemActionProcessorProvider);
      builder.addProvider(provideDialogActionProcessorProvider);
      builder.addProvider(provideNativeRunnerProcessorProvider);
      builder.addProvider(provideAppActionProcessorProvider);
      builder.addProvider(provideCommandActionProcessorProvider);
      return builder.build();
    }

    /**
     * Collects every push notification handler into one set.
     */
    SetFactory<TytoPushNotificationHandler> setOfTytoPushNotificationHandlerBuilder(
        AppModule appModule, RouterModule routerModule, CommandModule commandModule,
        CrossPlatformModule crossPlatformModule, NetworkModule networkModule,
        StorageModule storageModule, WifiModule wifiModule, ResourceModule resourceModule,
        ViewModule viewModule, WizardModule wizardModule, FlowModule flowModule,
        DataModule dataModule, DomainModule domainModule, FeedsModule feedsModule,
        ConditionModule conditionModule, TextModule textModule, DeeplinkModule deeplinkModule,
        InitializerModule initializerModule) {
      // 4 individual providers and no collection providers; keep the first number equal to the
      // addProvider calls below.
      SetFactory.Builder builder = SetFactory.builder(4, 0);
      // Being a Set, handlers carry no order from this list.
      builder.addProvider(provideTytoUnidentifiedExamPushNotificationHandlerProvider);
      builder.addProvider(provideKioskPushNotificationHandlerProvider);
      builder.addProvider(provideTytoScheduledVisitPushNotificationHandlerProvider);
      builder.addProvider(provideTytoOrganizationNotLinkedPushNotificationHandlerProvider);
      return builder.build();
    }

    /**
     * Each call goes through the provider, so whether callers share one dispatcher depends on how
     * that provider is scoped, not on this method.
     */
    @Override
    public IActionDispatcher dispatcher() {
      return provideRouterDispatcherProvider.get();
    }

    /**
     * Fills the application's injected members after it has been created; the application itself
     * is not built here.
     */
    @Override
    public void inject(TorbeVikApplication application) {
      injectTorbeVikApplication(application);
    }

    /**
     * Fills the members of a Retriever created elsewhere.
     */
    @Override
    public void inject(StringsRetriever.Retriever retriever) {
      injectRetriever(retriever);
    }

    /**
     * Every call returns a new ActivityComponentImpl; passing appComponentImpl lets the child
     * resolve app-level bindings through this component while keeping its own bindings per
     * instance.
     */
    @Override
    public ActivityComponent plus() {
      return new ActivityComponentImpl(appComponentImpl);
    }

    /**
     * Every call returns a new ServiceComponentImpl built on the same appComponentImpl.
     */
    @Override
    public ServiceComponent servicePlus() {
      return new ServiceComponentImpl(appComponentImpl);
    }

    /**
     * Every call returns a new ViewComponentImpl built on the same appComponentImpl.
     */
    @Override
    public ViewComponent view() {
      return new ViewComponentImpl(appComponentImpl);
    }

    /**
     * Every call returns a new StepComponentImpl built on the same appComponentImpl.
     */
    @Override
    public StepComponent step() {
      return new StepComponentImpl(appComponentImpl);
    }
  }
}
