/*
 * Declares a Dagger subcomponent whose only job is members injection. Each inject overload takes a
 * presenter that has already been built and assigns the presenter's @Inject-annotated fields and
 * methods from the object graph. Dagger generates the implementation at compile time, and an
 * instance is obtained from a parent component. It can use any binding the parent exposes, plus
 * classes with @Inject constructors, because no modules are listed here. Objects scoped to this
 * component are created once per component instance and shared by every presenter injected through
 * that instance. A presenter's injected members stay unset until its overload has been called.
 */
package com.torbevik.di

import com.torbevik.di.scope.FragmentScope
import dagger.Subcomponent

/**
 * Dagger rejects a subcomponent that reuses a scope annotation already held by one of its ancestor
 * components, so this scope must stay distinct from the parent's. Worked case: two presenters
 * injected through the same component instance that both depend on a class annotated with this
 * scope receive one shared object. Injected through two separate instances, they receive two
 * objects.
 */
@FragmentScope
@Subcomponent
interface FragmentComponent {
    // region LVP
    fun inject(presenter: com.torbevik.ui.main.feeds.FeedsContainerPresenter)
    /**
     * Overloads are chosen by the argument's compile-time type, so every presenter class that
     * needs injection requires its own method here. A presenter with no matching overload fails to
     * compile at the call site rather than failing at runtime.
     */
    fun inject(presenter: com.torbevik.ui.main.feeds.FeedPresenter)
    // endregion

    // region Multi-provider
    fun inject(presenter: com.torbevik.ui.multi_provider.list.MultiProvidersListPresenter)
    fun inject(presenter: com.torbevik.ui.multi_provider.epic_integration.MultiProvidersEpicIntegrationPresenter)
    fun inject(presenter: com.torbevik.ui.multi_provider.sso_integration.MultiProvidersSsoIntegrationPresenter)
    fun inject(presenter: com.torbevik.ui.multi_provider.associate_patients.list.MultiProvidersAssociatePatientsPresenter)
    fun inject(presenter: com.torbevik.ui.multi_provider.associate_patients.choose.MultiProvidersAssociateChoosePatientPresenter)
    // endregion

    // region Chat
    fun inject(presenter: com.torbevik.feature.chat.ui.chat_name.TytoChatNamePresenter)

    /**
     * Dagger checks the whole graph at build time. If any dependency of any presenter listed here
     * has no binding in this component or its ancestors, the entire build fails, not just the
     * affected screen. Removing a binding from the parent can therefore break this interface.
     */
    fun inject(presenter: com.torbevik.feature.chat.ui.chat_conversation.TytoChatConversationPresenter)

    /**
     * Calling the same overload twice on one presenter reassigns every injected member. Scoped
     * bindings resolve to the same object again when the same component instance is used, while
     * unscoped bindings yield fresh objects each time.
     */
    fun inject(presenter: com.torbevik.feature.chat.ui.chat_conversation_details.TytoChatConversationDetailsPresenter)

    fun inject(presenter: com.torbevik.feature.chat.ui.chat_conversation_view_members.TytoChatConversationViewMembersPresenter)

    fun inject(presenter: com.torbevik.feature.chat.ui.chat_list.TytoChatListPresenter)

    /**
     * Scoped objects are created lazily on first request and then cached for as long as the
     * component instance lives. Creation is guarded so that concurrent first requests still
     * produce a single object.
     */
    fun inject(presenter: com.torbevik.feature.chat.ui.chat.TytoChatPresenter)

    fun inject(presenter: com.torbevik.feature.chat.ui.chat_select_users.TytoChatSelectUsersPresenter)

    fun inject(presenter: com.torbevik.feature.chat.ui.chat_thread.TytoChatThreadPresenter)

    // endregion

    // region Patient search
    fun inject(presenter: com.torbevik.feature.patient_search.ui.PatientSearchStandalonePresenter)
    // endregion

    // region Device pairing
    fun inject(presenter: com.torbevik.ui.device_pairing.DevicePairingWelcomePresenter)
    // endregion

    // region Training Visit
    fun inject(presenter: com.torbevik.ui.training.TrainingVisitWelcomePresenter)
    // endregion

    // region Patient History
    fun inject(presenter: com.torbevik.ui.patient_history.fragments.PatientHistoryPresenter)
    /**
     * Each parameter is written as a fully qualified type. Moving or renaming a presenter
     * therefore requires updating its overload here, or both this interface and its callers stop
     * compiling.
     */
    fun inject(presenter: com.torbevik.ui.patient_history.fragments.PatientHistoryForProPresenter)
    // endregion

    // region PRO Visits Consent
    fun inject(presenter: com.torbevik.feature.pro_visits_consent.ui.contact_details.TytoProVisitsConsentContactDetailsPresenter)

    /**
     * Every method shares the name inject, so Kotlin forbids two declarations with identical
     * parameter types. Listing the same presenter twice is a compile error, not a silent
     * duplicate.
     */
    fun inject(presenter: com.torbevik.feature.pro_visits_consent.ui.sent_successfully.TytoProVisitsConsentSentSuccessfullyPresenter)
    // endregion

    // region Visit Summary
    fun inject(presenter: com.torbevik.ui.patient_history.fragments.VisitSummaryFragmentPresenter)
    /**
     * A class annotated with a scope held neither by this component nor by any ancestor cannot be
     * injected through here. Dagger reports it as an incompatible scope at build time.
     */
    fun inject(presenter: com.torbevik.ui.patient_history.fragments.VisitWebSummaryFragmentPresenter)
    // endregion

    // region Visit Label
    fun inject(presenter: com.torbevik.feature.visit_label.ui.TytoVisitLabelPresenter)
    // endregion

    // region Shift handover
    fun inject(presenter: com.torbevik.feature.shift_handover.ui.completed.TytoShiftHandoverCompletedPresenter)
    fun inject(presenter: com.torbevik.feature.shift_handover.ui.confirm_handover.TytoShiftHandoverConfirmHandoverPresenter)
    fun inject(presenter: com.torbevik.feature.shift_handover.ui.handover.TytoShiftHandoverHandoverPresenter)
    fun inject(presenter: com.torbevik.feature.shift_handover.ui.transfer.TytoShiftHandoverTransferPresenter)
    // endregion

    // region Profile screen
    fun inject(presenter: com.torbevik.ui.profile.PatientProfilePreviewPresenter)
    fun inject(presenter: com.torbevik.ui.profile.ApproveProfilePreviewPresenter)
    /**
     * Sharing depends on how long the component instance is kept. Holding one instance keeps its
     * scoped objects alive for as long as the holder keeps it. Creating a new instance for every
     * call gives every presenter its own set of scoped objects.
     */
    fun inject(presenter: com.torbevik.ui.profile.UserProfilePreviewPresenter)
    // endregion

    // region Registration
    fun inject(presenter: com.torbevik.ui.registration.BirthdayPresenter)
    fun inject(presenter: com.torbevik.ui.registration.CustomFieldPresenter)
    fun inject(presenter: com.torbevik.ui.registration.EmailPresenter)
    fun inject(presenter: com.torbevik.ui.registration.EmailVerificationPresenter)
    fun inject(presenter: com.torbevik.ui.registration.GenderPresenter)
    fun inject(presenter: com.torbevik.ui.registration.NamePresenter)
    fun inject(presenter: com.torbevik.ui.registration.OrganizationCodePresenter)
    fun inject(presenter: com.torbevik.ui.registration.PhoneNumberPresenter)
    fun inject(presenter: com.torbevik.ui.registration.ProfessionalIdPresenter)
    fun inject(presenter: com.torbevik.ui.registration.ProfessionalLocationPresenter)
    fun inject(presenter: com.torbevik.ui.registration.SelectPasswordPresenter)
    fun inject(presenter: com.torbevik.ui.registration.UsernamePresenter)
    fun inject(presenter: com.torbevik.ui.registration.WelcomePresenter)
    fun inject(presenter: com.torbevik.ui.registration.WelcomeExclusiveStatePresenter)
    fun inject(presenter: com.torbevik.ui.registration.RegistrationWebViewTosPresenter)
    fun inject(presenter: com.torbevik.ui.registration.choose_state.ChooseStatePresenter)
    /**
     * Bindings from the parent are visible here, but nothing this component adds is visible to the
     * parent. A class bound in the parent graph therefore cannot depend on an object scoped to
     * this component.
     */
    fun inject(presenter: com.torbevik.ui.registration.chooseCountry.ChooseCountryPresenter)
    // endregion

    // region Device serial check
    fun inject(presenter: com.torbevik.ui.registration.device_serial.DeviceSerialPresenter)
    fun inject(presenter: com.torbevik.ui.registration.device_serial.IdentifyDevicePresenter)
    /**
     * Removing an overload breaks compilation of every caller that still passes that presenter.
     * The generated implementation gains one method body per overload declared.
     */
    fun inject(presenter: com.torbevik.ui.registration.device_serial.ScanDataMatrixPresenter)
    // endregion

    // region Academy
    fun inject(presenter: com.torbevik.ui.academy_new.welcome.AcademyNewWelcomePresenter)
    // endregion

    // region Online visit summary
    fun inject(presenter: com.torbevik.ui.online_exam.PostVisitSummaryPresenter)
    // endregion

    // region Common
    fun inject(presenter: com.torbevik.ui.main.patient.PatientListPresenter)
    fun inject(presenter: com.torbevik.ui.main.patient.PatientListSearchPresenter)
    fun inject(presenter: com.torbevik.ui.online_exam.VisitPhoneNumberUpdatePresenter)
    // endregion

    // region Symptoms
    fun inject(presenter: com.torbevik.ui.exam.survey.internal_symptoms.SymptomsMessagePresenter)
    fun inject(presenter: com.torbevik.ui.exam.survey.internal_symptoms.SymptomsSurveyPresenter)
    fun inject(presenter: com.torbevik.ui.exam.survey.internal_symptoms.SymptomsOfflineMessagePresenter)
    fun inject(presenter: com.torbevik.ui.exam.survey.internal_symptoms.SymptomsOfflineSurveyPresenter)
    // endregion

    fun inject(presenter: com.torbevik.ui.exam.survey.pn_survey.PnSurveyPresenter)

    fun inject(presenter: com.torbevik.ui.exam.ForwardExamPresenter)
    fun inject(presenter: com.torbevik.ui.exam.survey.pn_survey.PnMessagePresenter)
    fun inject(presenter: com.torbevik.ui.exam.survey.pn_survey.PnSurveyLoaderPresenter)

    fun inject(presenter: com.torbevik.ui.exam.VideoRecorderPresenter)
    fun inject(presenter: com.torbevik.ui.my_physicians.MyPhysiciansListPresenter)
    fun inject(presenter: com.torbevik.ui.my_physicians.MyPhysiciansShareWithPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.survey.ccm.CcmMessagePresenter)
    fun inject(presenter: com.torbevik.ui.ccm.survey.ccm.CcmSurveyInsightsPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.survey.ccm.CcmSurveyPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.survey.light_token.LightTokenSurveyPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.survey.light_token.LightTokenMessagePresenter)
    fun inject(presenter: com.torbevik.ui.general.analyzing.AnalyzingPresenter)
    fun inject(presenter: com.torbevik.ui.patient_history.fragments.PatientsHistoryPresenter)
    fun inject(presenter: com.torbevik.flows.feature.height_and_weight.HeightAndWeightPresenter)
    fun inject(presenter: com.torbevik.ui.medm.NoMeasurementPresenter)
    fun inject(presenter: com.torbevik.ui.exam.exam_sent.ExamSentConfirmationPresenter)
    fun inject(presenter: com.torbevik.ui.wheezes.InsightsAnalyzingPresenter)
    fun inject(presenter: com.torbevik.ui.wheezes.InsightsWelcomePresenter)
    fun inject(presenter: com.torbevik.ui.wheezes.InsightsViewResultsPresenter)
    fun inject(presenter: com.torbevik.ui.wheezes.InsightsResultsPresenter)
    fun inject(presenter: com.torbevik.ui.disclaimer.FeatureDisclaimerPresenter)
    fun inject(presenter: com.torbevik.ui.wizard.training.TrainingVisitVideoWizardPresenter)

    fun inject(presenter: com.torbevik.ui.offline_exam.OfflineExamRCAnalyzingPresenter)

    fun inject(presenter: com.torbevik.ui.kiosk.KioskSettingsPresenter)

    fun inject(presenter: com.torbevik.ui.teladoc.InsuranceDetailsInputPresenter)

    fun inject(presenter: com.torbevik.ui.visitIntakeWebView.VisitIntakeWebViewPresenter)
    fun inject(presenter: com.torbevik.ui.visitIntakeWebView.TeladocVisitIntakeWebViewPresenter)
    fun inject(presenter: com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsPresenter)
    /**
     * If an injected member carries a qualifier annotation, the binding must carry the same
     * qualifier. An unqualified binding of the same type does not satisfy it, and the build fails
     * with a missing binding.
     */
    fun inject(presenter: com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogPresenter)

    fun inject(presenter: com.torbevik.ui.unidentified_exam.assign_patient.AssignUnidentifiedExamToPatientPresenter)
    fun inject(presenter: com.torbevik.ui.unidentified_exam.unidentified_exams_list.UnidentifiedExamsListPresenter)

    fun inject(presenter: com.torbevik.ui.exam.health_insurance_plan.ChooseHealthInsurancePlanPresenter)

    fun inject(presenter: com.torbevik.ui.exam.offline_integration.OfflineIntegrationSummaryPresenter)

    fun inject(presenter: com.torbevik.ui.onboarding.hub.OnboardingOrientationHubPresenter)

    fun inject(presenter: com.torbevik.web_rtc.chimeNativeSdk.MeetingPresenter)

    fun inject(presenter: com.torbevik.ui.llm_chat.LLMChatFeedbackPresenter)
    fun inject(presenter: com.torbevik.ui.llm_chat.LLMDisclaimerPresenter)
    fun inject(presenter: com.torbevik.ui.llm_chat.LLMFaqPresenter)
    fun inject(presenter: com.torbevik.ui.llm_chat.LLMWebViewPresenter)
    fun inject(presenter: com.torbevik.ui.smart_intake.SmartChatPresenter)
    fun inject(presenter: com.torbevik.ui.smart_intake.SmartIntakeChatFinishedPresenter)

    fun inject(presenter: com.torbevik.ui.exam.GeneralImpressionPresenter)

    fun inject(presenter: com.torbevik.ui.terms.TermsCategoriesPresenter)
    fun inject(presenter: com.torbevik.ui.terms.TermsDetailedPresenter)

    fun inject(presenter: com.torbevik.ui.exam.survey.post_visit.PostVisitSurveyPresenter)
    fun inject(presenter: com.torbevik.ui.exam.survey.post_visit.PostVisitSurveyMessagePresenter)

    fun inject(presenter: com.torbevik.ui.exam.survey.cancelled_visit.CancelledVisitMessagePresenter)
    fun inject(presenter: com.torbevik.ui.exam.survey.cancelled_visit.CancelledVisitSurveyPresenter)

    fun inject(presenter: com.torbevik.ui.add_guest.form.AddGuestFormPresenter)
    fun inject(presenter: com.torbevik.ui.add_guest.confirmation.AddGuestConfirmationPresenter)

    fun inject(presenter: com.torbevik.ui.external_exam.ExternalDevicesPresenter)
    fun inject(presenter: com.torbevik.ui.external_instructions.TytoExternalInstructionsPresenter)

    fun inject(presenter: com.torbevik.ui.terms.TeladocTermsPresenter)
    fun inject(presenter: com.torbevik.ui.terms.TytoDisclaimerPresenter)

    fun inject(presenter: com.torbevik.ui.main.OfflineFromDLPresenter)
    fun inject(presenter: com.torbevik.ui.main.GeneralConsentPresenter)
    fun inject(presenter: com.torbevik.ui.main.WhatToDoNextPresenter)

    fun inject(presenter: com.torbevik.ui.login.InstructionsBottomSheetDialogPresenter)
    fun inject(presenter: com.torbevik.ui.login.MagicLinkBottomSheetDialogPresenter)

    fun inject(presenter: com.torbevik.ui.wizard.video.WizardVideoPresenter)
    fun inject(presenter: com.torbevik.ui.wizard.cards.WizardCardsPresenter)
    fun inject(presenter: com.torbevik.ui.wizard.prepairing.PrePairingWizardPresenter)

    fun inject(presenter: com.torbevik.ui.exam.attachments.AttachmentsPresenter)
    fun inject(presenter: com.torbevik.ui.exam.attachments.PreviewAttachmentAttachmentsPresenter)
    fun inject(presenter: com.torbevik.ui.exam.attachments.PreviewAttachmentReflectionPresenter)

    fun inject(presenter: com.torbevik.ui.exam.choose_exams.ChooseShareExamsPresenter)
    fun inject(presenter: com.torbevik.ui.share.ShareWithFriendInputPresenter)
    fun inject(presenter: com.torbevik.ui.share.ShareWithFriendCompletedPresenter)
    /**
     * A presenter member typed as Provider or Lazy of some binding defers creation until it is
     * read. For a binding scoped to this component, both return the single instance cached by this
     * component.
     */
    fun inject(presenter: com.torbevik.ui.share.ActiveSharedExamsPresenter)

    fun inject(presenter: com.torbevik.ui.exam.VideoReviewPresenter)
    fun inject(presenter: com.torbevik.ui.exam.ChooseProviderPresenter)
    fun inject(presenter: com.torbevik.ui.exam.ConfirmAuthPartnerOrganizationPresenter)

    fun inject(presenter: com.torbevik.ui.registration.NewPatientPresenter)

    fun inject(presenter: com.torbevik.ui.ethnicity.selection.EthnicitySelectionPresenter)
    fun inject(presenter: com.torbevik.ui.ethnicity.HeightAndEthnicityPresenter)

    fun inject(presenter: com.torbevik.ui.ccm.calendar.CcmCalendarPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.calendar.CcmExportDiaryPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.calendar.CcmPreviewExportPresenter)

    fun inject(presenter: com.torbevik.ui.ccm.reminders.select_program.CcmReminderSelectProgramPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.reminders.add_reminder_initial.CcmAddReminderInitialPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.reminders.add_reminder_initial.CcmReminderChooseCheckupTypePresenter)
    fun inject(presenter: com.torbevik.ui.ccm.reminders.choose_reminder_type.CcmChooseReminderTypePresenter)
    fun inject(presenter: com.torbevik.ui.ccm.reminders.CcmReminderPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.reminders.CcmReminderFrequencyPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.reminders.CcmReminderSummaryPresenter)

    fun inject(presenter: com.torbevik.ui.ccm.onboarding.OnboardingWelcomePresenter)
    fun inject(presenter: com.torbevik.ui.ccm.onboarding.HypertensionOnboardingWelcomePresenter)
    fun inject(presenter: com.torbevik.ui.ccm.onboarding.ExploreCareCenterPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.onboarding.SetupMedicationsPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.onboarding.MedicationSavedPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.onboarding.ExamSavedPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.onboarding.ActionPlanSavedPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.onboarding.SetupActionPlanPresenter)
    /**
     * Adding a module to the annotation would let this component provide bindings the parent
     * lacks. Such a binding must not duplicate one the parent already provides, or Dagger reports
     * the type as bound more than once.
     */
    fun inject(presenter: com.torbevik.ui.ccm.onboarding.SuccessOnboardingPresenter)

    fun inject(presenter: com.torbevik.ui.onboarding.family_members.OnboardingFamilyMembersPresenter)

    fun inject(presenter: com.torbevik.ui.ccm.start_exam.StartExamWelcomePresenter)

    fun inject(presenter: com.torbevik.ui.exam.billing.BillingWebViewPresenter)
    fun inject(presenter: com.torbevik.ui.exam.billing.BillingPrePaymentPresenter)

    fun inject(presenter: com.torbevik.ui.ccm.reminders.list.CcmRemindersListPresenter)

    fun inject(presenter: com.torbevik.ui.ccm.opt_in.patient.CcmOnboardingHubPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.opt_in.patient.OptInPatientSelectionPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.opt_in.patient.how_to_add.epic.OptInHowToAddEpicPatientPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.opt_in.patient.how_to_add.others.OptInHowToAddPatientOtherOrgPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.opt_in.patient.OptInEnterCouponPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.opt_in.patient.OptInGetStartedPresenter)

    fun inject(presenter: com.torbevik.ui.exam.blood_pressure.BloodPressureGuidelinesPresenter)

    fun inject(presenter: com.torbevik.ui.registration.physical_address.PhysicalAddressPresenter)

    fun inject(presenter: com.torbevik.ui.ccm.opt_out.PatientProgramsPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.opt_out.CareCenterSettingsPresenter)

    fun inject(presenter: com.torbevik.ui.registration.choose_zip.ChooseZipCodePresenter)
    fun inject(presenter: com.torbevik.ui.registration.choose_insurer.ChooseInsurerPresenter)

    fun inject(presenter: com.torbevik.ui.my_physicians.MyPhysiciansUpdatePresenter)

    fun inject(presenter: com.torbevik.ui.my_physicians.MyPhysiciansLearnMorePresenter)
    fun inject(presenter: com.torbevik.ui.my_physicians.MyPhysiciansShareSuccessPresenter)

    fun inject(presenter: com.torbevik.ui.smart_checkup.SmartCheckupConsentPresenter)

    fun inject(presenter: com.torbevik.ui.ccm.dashboard.DashboardPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.onboarding.AsthmaPlanIntroPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.onboarding.AsthmaProgramLevelSelectionPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.health_profile.CcmCustomizedPlanPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.exam.CcmAsthmaGuidelinesPresenter)
    fun inject(presenter: com.torbevik.ui.ccm.action_plan.CcmViewActionPlanPresenter)
    /**
     * A dependency cycle among the objects that any of these presenters need is reported by Dagger
     * at build time. A cycle can be broken with Provider or Lazy at one edge, because those delay
     * creation until first use.
     */
    fun inject(presenter: com.torbevik.ui.ccm.diary.CcmDiaryCommentPresenter)

    fun inject(presenter: com.torbevik.ui.wizard.core.ui.screen.wifi_ssid.WizardSelectWifiSsidScreenPresenter)
    fun inject(presenter: com.torbevik.ui.wizard.core.ui.screen.dynamic.WizardDynamicScreenPresenter)
    fun inject(presenter: com.torbevik.ui.wizard.how_to.FirstTimeUseHowToDoOnboardingWizardPresenter)

    fun inject(presenter: com.torbevik.ui.wizard.pairing.screen.qr.PairingWizardQRScreenPresenter)

    fun inject(presenter: com.torbevik.ui.wizard.pairing.PairingWizardPresenter)

    fun inject(presenter: com.torbevik.ui.wizard.ccm_onboarding.CcmOnboardingWizardPresenter)
    /**
     * The order of the declarations has no effect on the generated code or on injection behaviour.
     * New overloads can go anywhere in the interface, provided each names a distinct presenter
     * type.
     */
    fun inject(presenter: com.torbevik.ui.wizard.ccm_first_time.CcmFirstTimeWizardPresenter)
}
