package com.torbevik.di;
import com.torbevik.feature.chat.ui.chat.TytoChatPresenter;
import com.torbevik.feature.chat.ui.chat_conversation.TytoChatConversationPresenter;
import com.torbevik.feature.chat.ui.chat_conversation_details.TytoChatConversationDetailsPresenter;
import com.torbevik.feature.chat.ui.chat_conversation_view_members.TytoChatConversationViewMembersPresenter;
import com.torbevik.feature.chat.ui.chat_list.TytoChatListPresenter;
import com.torbevik.feature.chat.ui.chat_name.TytoChatNamePresenter;
import com.torbevik.feature.chat.ui.chat_select_users.TytoChatSelectUsersPresenter;
import com.torbevik.feature.chat.ui.chat_thread.TytoChatThreadPresenter;
import com.torbevik.feature.patient_search.ui.PatientSearchStandalonePresenter;
import com.torbevik.feature.pro_visits_consent.ui.contact_details.TytoProVisitsConsentContactDetailsPresenter;
import com.torbevik.feature.pro_visits_consent.ui.sent_successfully.TytoProVisitsConsentSentSuccessfullyPresenter;
import com.torbevik.feature.shift_handover.ui.completed.TytoShiftHandoverCompletedPresenter;
import com.torbevik.feature.shift_handover.ui.confirm_handover.TytoShiftHandoverConfirmHandoverPresenter;
import com.torbevik.feature.shift_handover.ui.handover.TytoShiftHandoverHandoverPresenter;
import com.torbevik.feature.shift_handover.ui.transfer.TytoShiftHandoverTransferPresenter;
import com.torbevik.feature.visit_label.ui.TytoVisitLabelPresenter;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.academy_new.welcome.AcademyNewWelcomePresenter;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.ccm.calendar.CcmCalendarPresenter;
import com.torbevik.ui.ccm.calendar.CcmExportDiaryPresenter;
import com.torbevik.ui.ccm.calendar.CcmPreviewExportPresenter;
import com.torbevik.ui.ccm.diary.CcmDiaryCommentPresenter;
import com.torbevik.ui.ccm.health_profile.CcmCustomizedPlanPresenter;
import com.torbevik.ui.ccm.onboarding.ActionPlanSavedPresenter;
import com.torbevik.ui.ccm.onboarding.AsthmaPlanIntroPresenter;
import com.torbevik.ui.ccm.onboarding.AsthmaProgramLevelSelectionPresenter;
import com.torbevik.ui.ccm.onboarding.ExamSavedPresenter;
import com.torbevik.ui.ccm.onboarding.ExploreCareCenterPresenter;
import com.torbevik.ui.ccm.onboarding.HypertensionOnboardingWelcomePresenter;
import com.torbevik.ui.ccm.onboarding.MedicationSavedPresenter;
import com.torbevik.ui.ccm.onboarding.OnboardingWelcomePresenter;
import com.torbevik.ui.ccm.onboarding.SetupActionPlanPresenter;
import com.torbevik.ui.ccm.onboarding.SetupMedicationsPresenter;
import com.torbevik.ui.ccm.onboarding.SuccessOnboardingPresenter;
import com.torbevik.ui.ccm.opt_in.patient.CcmOnboardingHubPresenter;
import com.torbevik.ui.ccm.opt_in.patient.OptInEnterCouponPresenter;
import com.torbevik.ui.ccm.opt_in.patient.OptInGetStartedPresenter;
import com.torbevik.ui.ccm.opt_in.patient.OptInPatientSelectionPresenter;
import com.torbevik.ui.ccm.opt_in.patient.how_to_add.epic.OptInHowToAddEpicPatientPresenter;
import com.torbevik.ui.ccm.opt_in.patient.how_to_add.others.OptInHowToAddPatientOtherOrgPresenter;
import com.torbevik.ui.ccm.opt_out.CareCenterSettingsPresenter;
import com.torbevik.ui.ccm.opt_out.PatientProgramsPresenter;
import com.torbevik.ui.ccm.reminders.CcmReminderFrequencyPresenter;
import com.torbevik.ui.ccm.reminders.CcmReminderPresenter;
import com.torbevik.ui.ccm.reminders.CcmReminderSummaryPresenter;
import com.torbevik.ui.ccm.reminders.add_reminder_initial.CcmAddReminderInitialPresenter;
import com.torbevik.ui.ccm.reminders.add_reminder_initial.CcmReminderChooseCheckupTypePresenter;
import com.torbevik.ui.ccm.reminders.list.CcmRemindersListPresenter;
import com.torbevik.ui.exam.blood_pressure.BloodPressureGuidelinesPresenter;
import com.torbevik.ui.kiosk.KioskSettingsPresenter;
import com.torbevik.ui.llm_chat.LLMChatFeedbackPresenter;
import com.torbevik.ui.llm_chat.LLMDisclaimerPresenter;
import com.torbevik.ui.llm_chat.LLMFaqPresenter;
import com.torbevik.ui.llm_chat.LLMWebViewPresenter;
import com.torbevik.ui.multi_provider.associate_patients.choose.MultiProvidersAssociateChoosePatientPresenter;
import com.torbevik.ui.multi_provider.associate_patients.list.MultiProvidersAssociatePatientsPresenter;
import com.torbevik.ui.multi_provider.epic_integration.MultiProvidersEpicIntegrationPresenter;
import com.torbevik.ui.multi_provider.list.MultiProvidersListPresenter;
import com.torbevik.ui.multi_provider.sso_integration.MultiProvidersSsoIntegrationPresenter;
import com.torbevik.ui.onboarding.family_members.OnboardingFamilyMembersPresenter;
import com.torbevik.ui.online_exam.VisitPhoneNumberUpdatePresenter;
import com.torbevik.ui.smart_checkup.SmartCheckupConsentPresenter;
import com.torbevik.ui.smart_intake.SmartChatPresenter;
import com.torbevik.ui.smart_intake.SmartIntakeChatFinishedPresenter;
import com.torbevik.ui.teladoc.InsuranceDetailsInputPresenter;
import com.torbevik.ui.terms.TeladocTermsPresenter;
import com.torbevik.ui.training.TrainingVisitWelcomePresenter;
import com.torbevik.ui.unidentified_exam.assign_patient.AssignUnidentifiedExamToPatientPresenter;
import com.torbevik.ui.unidentified_exam.unidentified_exams_list.UnidentifiedExamsListPresenter;
import com.torbevik.ui.visitIntakeWebView.TeladocVisitIntakeWebViewPresenter;
import com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogPresenter;
import com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogPresenter_MembersInjector;
import com.torbevik.ui.visitIntakeWebView.VisitIntakeWebViewPresenter;
import com.torbevik.ui.wheezes.InsightsAnalyzingPresenter;
import com.torbevik.ui.wheezes.InsightsResultsPresenter;
import com.torbevik.ui.wheezes.InsightsViewResultsPresenter;
import com.torbevik.ui.wheezes.InsightsWelcomePresenter;
import com.torbevik.ui.wizard.cards.WizardCardsPresenter;
import com.torbevik.ui.wizard.ccm_first_time.CcmFirstTimeWizardPresenter;
import com.torbevik.ui.wizard.ccm_onboarding.CcmOnboardingWizardPresenter;
import com.torbevik.ui.wizard.core.ui.screen.dynamic.WizardDynamicScreenPresenter;
import com.torbevik.ui.wizard.core.ui.screen.wifi_ssid.WizardSelectWifiSsidScreenPresenter;
import com.torbevik.ui.wizard.how_to.FirstTimeUseHowToDoOnboardingWizardPresenter;
import com.torbevik.ui.wizard.pairing.PairingWizardPresenter;
import com.torbevik.ui.wizard.pairing.screen.qr.PairingWizardQRScreenPresenter;
import com.torbevik.ui.wizard.prepairing.PrePairingWizardPresenter;
import com.torbevik.ui.wizard.training.TrainingVisitVideoWizardPresenter;
import com.torbevik.ui.wizard.video.WizardVideoPresenter;

/**
 * Entry point of the app-wide dependency graph. The nested implementations hold the actual wiring
 * between providers and the presenters that receive them.
 */
public final class DaggerAppComponent {

    /**
     * Fragment-level component. It does not create its own providers; every dependency it hands
     * out is read from the `AppComponentImpl` it holds. One instance can inject any number of
     * presenters of the types listed below.
     */
    private static final class FragmentComponentImpl implements FragmentComponent {
        /**
         * Fixed for the component's lifetime, so every presenter injected through this component
         * draws from the same app component's providers.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Each `inject` overload is picked by the static type of the argument at the call site. A
         * presenter held in a variable of some other type binds to a different overload, or fails
         * to compile. Each overload only forwards to its private `injectXxx` helper and discards
         * the returned instance.
         */
        @Override
        public void inject(CcmAddReminderInitialPresenter presenter) {
            injectCcmAddReminderInitialPresenter(presenter);
        }

        @Override
        public void inject(CcmReminderChooseCheckupTypePresenter presenter) {
            injectCcmReminderChooseCheckupTypePresenter(presenter);
        }

        @Override
        public void inject(CcmReminderPresenter presenter) {
            injectCcmReminderPresenter(presenter);
        }

        @Override
        public void inject(CcmReminderFrequencyPresenter presenter) {
            injectCcmReminderFrequencyPresenter(presenter);
        }

        @Override
        public void inject(CcmReminderSummaryPresenter presenter) {
            injectCcmReminderSummaryPresenter(presenter);
        }

        @Override
        public void inject(CcmRemindersListPresenter presenter) {
            injectCcmRemindersListPresenter(presenter);
        }

        @Override
        public void inject(BloodPressureGuidelinesPresenter presenter) {
            injectBloodPressureGuidelinesPresenter(presenter);
        }

        @Override
        public void inject(OptInPatientSelectionPresenter presenter) {
            injectOptInPatientSelectionPresenter(presenter);
        }

        @Override
        public void inject(OptInGetStartedPresenter presenter) {
            injectOptInGetStartedPresenter(presenter);
        }

        @Override
        public void inject(OptInEnterCouponPresenter presenter) {
            injectOptInEnterCouponPresenter(presenter);
        }

        @Override
        public void inject(OptInHowToAddEpicPatientPresenter presenter) {
            injectOptInHowToAddEpicPatientPresenter(presenter);
        }

        @Override
        public void inject(OptInHowToAddPatientOtherOrgPresenter presenter) {
            injectOptInHowToAddPatientOtherOrgPresenter(presenter);
        }

        @Override
        public void inject(CcmOnboardingHubPresenter presenter) {
            injectCcmOnboardingHubPresenter(presenter);
        }

        @Override
        public void inject(CcmCalendarPresenter presenter) {
            injectCcmCalendarPresenter(presenter);
        }

        @Override
        public void inject(CcmDiaryCommentPresenter presenter) {
            injectCcmDiaryCommentPresenter(presenter);
        }

        @Override
        public void inject(CcmExportDiaryPresenter presenter) {
            injectCcmExportDiaryPresenter(presenter);
        }

        @Override
        public void inject(CcmPreviewExportPresenter presenter) {
            injectCcmPreviewExportPresenter(presenter);
        }

        @Override
        public void inject(ActionPlanSavedPresenter presenter) {
            injectActionPlanSavedPresenter(presenter);
        }

        @Override
        public void inject(ExploreCareCenterPresenter presenter) {
            injectExploreCareCenterPresenter(presenter);
        }

        @Override
        public void inject(MedicationSavedPresenter presenter) {
            injectMedicationSavedPresenter(presenter);
        }

        @Override
        public void inject(OnboardingWelcomePresenter presenter) {
            injectOnboardingWelcomePresenter(presenter);
        }

        @Override
        public void inject(HypertensionOnboardingWelcomePresenter presenter) {
            injectHypertensionOnboardingWelcomePresenter(presenter);
        }

        @Override
        public void inject(SetupActionPlanPresenter presenter) {
            injectSetupActionPlanPresenter(presenter);
        }

        @Override
        public void inject(SetupMedicationsPresenter presenter) {
            injectSetupMedicationsPresenter(presenter);
        }

        @Override
        public void inject(ExamSavedPresenter presenter) {
            injectExamSavedPresenter(presenter);
        }

        @Override
        public void inject(SuccessOnboardingPresenter presenter) {
            injectSuccessOnboardingPresenter(presenter);
        }

        @Override
        public void inject(AsthmaPlanIntroPresenter presenter) {
            injectAsthmaPlanIntroPresenter(presenter);
        }

        @Override
        public void inject(AsthmaProgramLevelSelectionPresenter presenter) {
            injectAsthmaProgramLevelSelectionPresenter(presenter);
        }

        @Override
        public void inject(CcmCustomizedPlanPresenter presenter) {
            injectCcmCustomizedPlanPresenter(presenter);
        }

        @Override
        public void inject(CareCenterSettingsPresenter presenter) {
            injectCareCenterSettingsPresenter(presenter);
        }

        @Override
        public void inject(PatientProgramsPresenter presenter) {
            injectPatientProgramsPresenter(presenter);
        }

        @Override
        public void inject(KioskSettingsPresenter presenter) {
            injectKioskSettingsPresenter(presenter);
        }

        @Override
        public void inject(InsightsWelcomePresenter presenter) {
            injectInsightsWelcomePresenter(presenter);
        }

        @Override
        public void inject(InsightsAnalyzingPresenter presenter) {
            injectInsightsAnalyzingPresenter(presenter);
        }

        @Override
        public void inject(InsightsResultsPresenter presenter) {
            injectInsightsResultsPresenter(presenter);
        }

        @Override
        public void inject(InsightsViewResultsPresenter presenter) {
            injectInsightsViewResultsPresenter(presenter);
        }

        @Override
        public void inject(AcademyNewWelcomePresenter presenter) {
            injectAcademyNewWelcomePresenter(presenter);
        }

        /**
         * The wizard overloads below cover both the wizard presenters and the single-screen
         * presenters inside them, such as the dynamic, QR and Wi-Fi SSID screens. Each screen
         * presenter is injected on its own, not through its wizard.
         */
        @Override
        public void inject(PairingWizardPresenter presenter) {
            injectPairingWizardPresenter(presenter);
        }

        @Override
        public void inject(WizardDynamicScreenPresenter presenter) {
            injectWizardDynamicScreenPresenter(presenter);
        }

        @Override
        public void inject(PairingWizardQRScreenPresenter presenter) {
            injectPairingWizardQRScreenPresenter(presenter);
        }

        @Override
        public void inject(WizardSelectWifiSsidScreenPresenter presenter) {
            injectWizardSelectWifiSsidScreenPresenter(presenter);
        }

        @Override
        public void inject(VisitPhoneNumberUpdatePresenter presenter) {
            injectVisitPhoneNumberUpdatePresenter(presenter);
        }

        @Override
        public void inject(WizardVideoPresenter presenter) {
            injectWizardVideoPresenter(presenter);
        }

        @Override
        public void inject(WizardCardsPresenter presenter) {
            injectWizardCardsPresenter(presenter);
        }

        @Override
        public void inject(PrePairingWizardPresenter presenter) {
            injectPrePairingWizardPresenter(presenter);
        }

        @Override
        public void inject(TrainingVisitVideoWizardPresenter presenter) {
            injectTrainingVisitVideoWizardPresenter(presenter);
        }

        @Override
        public void inject(FirstTimeUseHowToDoOnboardingWizardPresenter presenter) {
            injectFirstTimeUseHowToDoOnboardingWizardPresenter(presenter);
        }

        @Override
        public void inject(CcmFirstTimeWizardPresenter presenter) {
            injectCcmFirstTimeWizardPresenter(presenter);
        }

        @Override
        public void inject(CcmOnboardingWizardPresenter presenter) {
            injectCcmOnboardingWizardPresenter(presenter);
        }

        @Override
        public void inject(TrainingVisitWelcomePresenter presenter) {
            injectTrainingVisitWelcomePresenter(presenter);
        }

        @Override
        public void inject(SmartCheckupConsentPresenter presenter) {
            injectSmartCheckupConsentPresenter(presenter);
        }

        @Override
        public void inject(UnidentifiedExamsListPresenter presenter) {
            injectUnidentifiedExamsListPresenter(presenter);
        }

        @Override
        public void inject(AssignUnidentifiedExamToPatientPresenter presenter) {
            injectAssignUnidentifiedExamToPatientPresenter(presenter);
        }

        @Override
        public void inject(OnboardingFamilyMembersPresenter presenter) {
            injectOnboardingFamilyMembersPresenter(presenter);
        }

        @Override
        public void inject(MultiProvidersListPresenter presenter) {
            injectMultiProvidersListPresenter(presenter);
        }

        @Override
        public void inject(MultiProvidersSsoIntegrationPresenter presenter) {
            injectMultiProvidersSsoIntegrationPresenter(presenter);
        }

        @Override
        public void inject(MultiProvidersEpicIntegrationPresenter presenter) {
            injectMultiProvidersEpicIntegrationPresenter(presenter);
        }

        @Override
        public void inject(MultiProvidersAssociatePatientsPresenter presenter) {
            injectMultiProvidersAssociatePatientsPresenter(presenter);
        }

        @Override
        public void inject(MultiProvidersAssociateChoosePatientPresenter presenter) {
            injectMultiProvidersAssociateChoosePatientPresenter(presenter);
        }

        /**
         * The web-view intake presenter and the Teladoc-specific intake presenter have separate
         * overloads. Being separate types, each is injected only with what its own helper sets.
         */
        @Override
        public void inject(VisitIntakeWebViewPresenter presenter) {
            injectVisitIntakeWebViewPresenter(presenter);
        }

        @Override
        public void inject(TeladocVisitIntakeWebViewPresenter presenter) {
            injectTeladocVisitIntakeWebViewPresenter(presenter);
        }

        @Override
        public void inject(InsuranceDetailsInputPresenter presenter) {
            injectInsuranceDetailsInputPresenter(presenter);
        }

        @Override
        public void inject(LLMDisclaimerPresenter presenter) {
            injectLLMDisclaimerPresenter(presenter);
        }

        @Override
        public void inject(LLMFaqPresenter presenter) {
            injectLLMFaqPresenter(presenter);
        }

        @Override
        public void inject(LLMWebViewPresenter presenter) {
            injectLLMWebViewPresenter(presenter);
        }

        @Override
        public void inject(LLMChatFeedbackPresenter presenter) {
            injectLLMChatFeedbackPresenter(presenter);
        }

        @Override
        public void inject(SmartChatPresenter presenter) {
            injectSmartChatPresenter(presenter);
        }

        @Override
        public void inject(SmartIntakeChatFinishedPresenter presenter) {
            injectSmartIntakeChatFinishedPresenter(presenter);
        }

        @Override
        public void inject(TytoProVisitsConsentContactDetailsPresenter presenter) {
            injectTytoProVisitsConsentContactDetailsPresenter(presenter);
        }

        @Override
        public void inject(TytoProVisitsConsentSentSuccessfullyPresenter presenter) {
            injectTytoProVisitsConsentSentSuccessfullyPresenter(presenter);
        }

        @Override
        public void inject(TytoVisitLabelPresenter presenter) {
            injectTytoVisitLabelPresenter(presenter);
        }

        @Override
        public void inject(PatientSearchStandalonePresenter presenter) {
            injectPatientSearchStandalonePresenter(presenter);
        }

        @Override
        public void inject(TytoShiftHandoverHandoverPresenter presenter) {
            injectTytoShiftHandoverHandoverPresenter(presenter);
        }

        @Override
        public void inject(TytoShiftHandoverTransferPresenter presenter) {
            injectTytoShiftHandoverTransferPresenter(presenter);
        }

        @Override
        public void inject(TytoShiftHandoverConfirmHandoverPresenter presenter) {
            injectTytoShiftHandoverConfirmHandoverPresenter(presenter);
        }

        @Override
        public void inject(TytoShiftHandoverCompletedPresenter presenter) {
            injectTytoShiftHandoverCompletedPresenter(presenter);
        }

        /**
         * The chat presenters each have their own overload, one per screen type. Adding a new chat
         * screen presenter means adding both an overload here and a matching helper.
         */
        @Override
        public void inject(TytoChatPresenter presenter) {
            injectTytoChatPresenter(presenter);
        }

        @Override
        public void inject(TytoChatListPresenter presenter) {
            injectTytoChatListPresenter(presenter);
        }

        @Override
        public void inject(TytoChatConversationPresenter presenter) {
            injectTytoChatConversationPresenter(presenter);
        }

        @Override
        public void inject(TytoChatSelectUsersPresenter presenter) {
            injectTytoChatSelectUsersPresenter(presenter);
        }

        @Override
        public void inject(TytoChatNamePresenter presenter) {
            injectTytoChatNamePresenter(presenter);
        }

        @Override
        public void inject(TytoChatConversationDetailsPresenter presenter) {
            injectTytoChatConversationDetailsPresenter(presenter);
        }

        @Override
        public void inject(TytoChatConversationViewMembersPresenter presenter) {
            injectTytoChatConversationViewMembersPresenter(presenter);
        }

        @Override
        public void inject(TytoChatThreadPresenter presenter) {
            injectTytoChatThreadPresenter(presenter);
        }

        @Override
        public void inject(TeladocTermsPresenter presenter) {
            injectTeladocTermsPresenter(presenter);
        }

        /**
         * Fills every injectable field of an existing presenter instead of building a new one,
         * because the presenter itself is created elsewhere. The steps run from the most general
         * injector (ApiCheckPresenter) through NavigationStepPresenter to the presenter's own
         * injector. That way the inherited fields are already set before the presenter-specific
         * ones. Adding a field means adding one more call here; a missed call leaves that field
         * unset with no error at this point. The same object that was passed in is returned, so a
         * caller can chain on the result.
         */
        private VisitIntakeInfoBottomSheetDialogPresenter injectVisitIntakeInfoBottomSheetDialogPresenter(
                VisitIntakeInfoBottomSheetDialogPresenter instance) {
            // Every `get()` runs once per injection, at the moment this method is called. Whether
            // two presenters get the same toolbar manager or separate ones depends only on how
            // `provideToolbarManagerProvider` is bound in the app component, not on this code.
            ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
            // The analytics reporter field is filled from `provideAnalyticsManagerProvider`. The
            // names differ, so a rename on either side has to be checked against this line.
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            // The presenter-specific fields start here. Each provider is read from
            // `appComponentImpl`, so these values come from the app-wide graph rather than from
            // anything local to one fragment.
            VisitIntakeInfoBottomSheetDialogPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
            VisitIntakeInfoBottomSheetDialogPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
            VisitIntakeInfoBottomSheetDialogPresenter_MembersInjector.injectAcademyRepository(instance, appComponentImpl.provideAcademyRepositoryProvider.get());
            VisitIntakeInfoBottomSheetDialogPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
            VisitIntakeInfoBottomSheetDialogPresenter_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
            // The service-lines data holder is filled from `provideTytoServicesManagerProvider`. A
            // change to that provider's type or binding changes what this presenter holds under
            // that field name.
            VisitIntakeInfoBottomSheetDialogPresenter_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
            return instance;
        }
    }
}
