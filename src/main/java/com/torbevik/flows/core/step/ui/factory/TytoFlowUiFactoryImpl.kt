/*
 * Turns a flow step's UI key into a new fragment for that step. constructUI settles the arguments
 * bundle first: it uses the bundle carried in the step's extra params, or else builds one holding
 * only the step id. It then passes the key and bundle to constructFragment, which picks the
 * fragment class from a fixed string table, creates the fragment and sets the bundle as its
 * arguments. The fragment comes back wrapped as a fragment-based flow UI, and an unknown key gives
 * null at both levels instead of throwing. No state is kept between calls, so calls can come in
 * any order or repeat, and each one builds fresh fragment instances.
 */
package com.torbevik.flows.core.step.ui.factory

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.torbevik.feature.chat.ui.chat.TytoChatFragment
import com.torbevik.feature.chat.ui.chat_conversation.TytoChatConversationFragment
import com.torbevik.feature.chat.ui.chat_conversation_details.TytoChatConversationDetailsFragment
import com.torbevik.feature.chat.ui.chat_conversation_view_members.TytoChatConversationViewMembersFragment
import com.torbevik.feature.chat.ui.chat_list.TytoChatListFragment
import com.torbevik.feature.chat.ui.chat_name.TytoChatNameFragment
import com.torbevik.feature.chat.ui.chat_select_users.TytoChatSelectUsersFragment
import com.torbevik.feature.chat.ui.chat_thread.TytoChatThreadFragment
import com.torbevik.feature.patient_search.ui.PatientSearchStandaloneFragment
import com.torbevik.feature.pro_visits_consent.ui.contact_details.TytoProVisitsConsentContactDetailsFragment
import com.torbevik.feature.pro_visits_consent.ui.sent_successfully.TytoProVisitsConsentSentSuccessfullyFragment
import com.torbevik.feature.shift_handover.ui.completed.TytoShiftHandoverCompletedFragment
import com.torbevik.feature.shift_handover.ui.confirm_handover.TytoShiftHandoverConfirmHandoverFragment
import com.torbevik.feature.shift_handover.ui.handover.TytoShiftHandoverHandoverFragment
import com.torbevik.feature.shift_handover.ui.transfer.TytoShiftHandoverTransferFragment
import com.torbevik.feature.visit_label.ui.TytoVisitLabelFragment
import com.torbevik.flows.core.step.ui.TytoFlowUi
import com.torbevik.flows.core.step.ui.TytoFlowUiExtraParams
import com.torbevik.flows.core.step.ui.TytoFlowUiParams
import com.torbevik.flows.feature.height_and_weight.HeightAndWeightFragment
import com.torbevik.ui.add_guest.confirmation.AddGuestConfirmationFragment
import com.torbevik.ui.add_guest.form.AddGuestFormFragment
import com.torbevik.ui.ccm.calendar.CcmExportDiaryFragment
import com.torbevik.ui.ccm.calendar.CcmPreviewExportFragment
import com.torbevik.ui.ccm.diary.CcmDiaryCommentFragment
import com.torbevik.ui.ccm.exam.CcmAsthmaGuidelinesFragment
import com.torbevik.ui.ccm.health_profile.CcmCustomizedPlanFragment
import com.torbevik.ui.ccm.onboarding.ActionPlanSavedFragment
import com.torbevik.ui.ccm.onboarding.AsthmaPlanIntroFragment
import com.torbevik.ui.ccm.onboarding.AsthmaProgramLevelSelectionFragment
import com.torbevik.ui.ccm.onboarding.ExamSavedFragment
import com.torbevik.ui.ccm.onboarding.ExploreCareCenterFragment
import com.torbevik.ui.ccm.onboarding.HypertensionOnboardingWelcomeFragment
import com.torbevik.ui.ccm.onboarding.MedicationSavedFragment
import com.torbevik.ui.ccm.onboarding.OnboardingWelcomeFragment
import com.torbevik.ui.ccm.onboarding.SetupActionPlanFragment
import com.torbevik.ui.ccm.onboarding.SetupMedicationsFragment
import com.torbevik.ui.ccm.onboarding.SuccessOnboardingFragment
import com.torbevik.ui.ccm.opt_in.patient.CcmOnboardingHubFragment
import com.torbevik.ui.ccm.opt_in.patient.OptInEnterCouponFragment
import com.torbevik.ui.ccm.opt_in.patient.OptInGetStartedFragment
import com.torbevik.ui.ccm.opt_in.patient.OptInPatientSelectionFragment
import com.torbevik.ui.ccm.opt_in.patient.how_to_add.epic.OptInHowToAddEpicPatientFragment
import com.torbevik.ui.ccm.opt_in.patient.how_to_add.others.OptInHowToAddPatientOtherOrgFragment
import com.torbevik.ui.ccm.opt_out.CareCenterSettingsFragment
import com.torbevik.ui.ccm.opt_out.PatientProgramsFragment
import com.torbevik.ui.ccm.reminders.select_program.CcmReminderSelectProgramFragment
import com.torbevik.ui.ccm.survey.ccm.CcmMessageFragment
import com.torbevik.ui.ccm.survey.ccm.CcmSurveyFragment
import com.torbevik.ui.disclaimer.FeatureDisclaimerFragment
import com.torbevik.ui.ethnicity.HeightAndEthnicityFragment
import com.torbevik.ui.ethnicity.selection.EthnicitySelectionFragment
import com.torbevik.ui.exam.attachments.AttachmentsFragment
import com.torbevik.ui.exam.attachments.PreviewAttachmentAttachmentsFragment
import com.torbevik.ui.exam.attachments.PreviewAttachmentReflectionFragment
import com.torbevik.ui.exam.blood_pressure.BloodPressureGuidelinesFragment
import com.torbevik.ui.exam.choose_exams.ChooseShareExamsFragment
import com.torbevik.ui.exam.examReflection.ExamReflectionFragment
import com.torbevik.ui.exam.examReflection.ProfExamReflectionFragment
import com.torbevik.ui.exam.exam_sent.ExamSentConfirmationFragment
import com.torbevik.ui.external_instructions.TytoExternalInstructionsFragment
import com.torbevik.ui.kiosk.KioskSettingsFragment
import com.torbevik.ui.llm_chat.LLMChatFeedbackFragment
import com.torbevik.ui.llm_chat.LLMDisclaimerFragment
import com.torbevik.ui.llm_chat.LLMFaqFragment
import com.torbevik.ui.llm_chat.LLMWebViewFragment
import com.torbevik.ui.login.InstructionsBottomSheetDialogFragment
import com.torbevik.ui.login.MagicLinkBottomSheetDialogFragment
import com.torbevik.ui.multi_provider.associate_patients.choose.MultiProvidersAssociateChoosePatientFragment
import com.torbevik.ui.multi_provider.associate_patients.list.MultiProvidersAssociatePatientsFragment
import com.torbevik.ui.multi_provider.epic_integration.MultiProvidersEpicIntegrationFragment
import com.torbevik.ui.multi_provider.list.MultiProvidersListFragment
import com.torbevik.ui.multi_provider.sso_integration.MultiProvidersSsoIntegrationFragment
import com.torbevik.ui.onboarding.experience.OnboardingExperienceFragment
import com.torbevik.ui.onboarding.family_members.OnboardingFamilyMembersFragment
import com.torbevik.ui.onboarding.hub.OnboardingOrientationHubFragment
import com.torbevik.ui.online_exam.PostVisitSummaryFragment
import com.torbevik.ui.smart_checkup.SmartCheckupConsentFragment
import com.torbevik.ui.smart_intake.SmartChatFragment
import com.torbevik.ui.smart_intake.SmartIntakeChatFinishedFragment
import com.torbevik.ui.teladoc.InsuranceDetailsInputFragment
import com.torbevik.ui.terms.TeladocTermsFragment
import com.torbevik.ui.unidentified_exam.assign_patient.AssignUnidentifiedExamToPatientFragment
import com.torbevik.ui.unidentified_exam.unidentified_exams_list.UnidentifiedExamsListFragment
import com.torbevik.ui.visitIntakeWebView.TeladocVisitIntakeWebViewFragment
import com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsFragment
import com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogFragment
import com.torbevik.ui.visitIntakeWebView.VisitIntakeWebViewFragment
import com.torbevik.ui.wheezes.InsightsAnalyzingFragment
import com.torbevik.ui.wheezes.InsightsResultsFragment
import com.torbevik.ui.wheezes.InsightsViewResultsFragment
import com.torbevik.ui.wheezes.InsightsWelcomeFragment
import com.torbevik.ui.wizard.pairing.PairingWizardFragment

/**
 * The factory has no fields, so one instance can serve every flow step. Each call to either method
 * returns a new fragment, never a cached one, so two calls with the same key give two independent
 * fragments.
 */
class TytoFlowUiFactoryImpl : TytoFlowUiFactory {

    /**
     * Resolves the step's arguments, builds the fragment and wraps it. Example: key
     * "PAIRING_WIZARD" with extra params that are not the bundle variant and stepId "s1" gives a
     * new bundle with FLOW_STEP_ID set to "s1". That bundle becomes the arguments of a new
     * PairingWizardFragment, which is returned inside TytoFlowFragmentUi. With key "NOT_A_KEY" the
     * same bundle is built but thrown away, and the result is null.
     */
    override fun constructUI(uiKey: String, params: TytoFlowUiParams): TytoFlowUi? {
        // The safe cast accepts only the bundle variant of the extra params. Any other variant
        // falls to the elvis branch and is ignored. When the bundle variant is supplied it is
        // passed on unchanged, and this code adds no step id to it, so such a fragment gets
        // FLOW_STEP_ID only if the caller's bundle already holds it.
        val flowUiParams = params.extraParams as? TytoFlowUiExtraParams.TytoFlowUiBundleExtraParams ?: TytoFlowUiExtraParams.TytoFlowUiBundleExtraParams(
            Bundle().apply {
                // The literal key is the only link between this method and whatever reads the step
                // id back out of the fragment arguments, so renaming it here without matching the
                // reader silently leaves the id unreadable. Bundle.putString accepts a null value,
                // so a null stepId is stored as null rather than failing.
                putString("FLOW_STEP_ID", params.stepId)
            }
        )

        // Here the params handed on are never null, so any fragment built through constructUI gets
        // a non-null arguments bundle. Only direct callers of constructFragment can pass null and
        // end up with no arguments.
        val fragment = constructFragment(uiKey, flowUiParams)

        // let runs only for a non-null fragment, so an unknown key surfaces as a null TytoFlowUi
        // for the caller to handle. Every result is wrapped the same way, including the
        // bottom-sheet dialog fragments in the table, because this code makes no distinction
        // between dialog and plain fragments.
        return fragment?.let { TytoFlowUi.TytoFlowFragmentUi(it) }
    }

    /**
     * Public entry point that bypasses step-id handling and takes the bundle directly. Passing
     * null is allowed, and it leaves the created fragment with null arguments. The returned
     * fragment is new and not yet attached, which is why its arguments can still be assigned at
     * the end of this method.
     */
    override fun constructFragment(uiKey: String, params: TytoFlowUiExtraParams.TytoFlowUiBundleExtraParams?): Fragment? {
        // Matching is plain string equality, so keys are case-sensitive and must match exactly. If
        // a key were ever listed twice, Kotlin would take the first matching branch and the later
        // one would never be reached. Some fragments are built through their newInstance() factory
        // and others through a bare constructor, but the apply block below treats both paths the
        // same. Adding a screen means adding one branch here with its import.
        return when (uiKey) {
            "TYTO_PRO_VISITS_CONSENT_CONTACT_DETAILS_FRAGMENT" -> TytoProVisitsConsentContactDetailsFragment.newInstance()
            "EXAM_TD_PROF_REFLECTION_FRAGMENT" -> ProfExamReflectionFragment()
            "HEIGHT_AND_WEIGHT_SCREEN" -> HeightAndWeightFragment()
            "TYTO_SHIFT_HANDOVER_TRANSFER_FRAGMENT" -> TytoShiftHandoverTransferFragment.newInstance()
            "EXPORT_DIARY_FRAGMENT" -> CcmExportDiaryFragment()
            "POST_VISIT_SUMMARY_FRAGMENT" -> PostVisitSummaryFragment.newInstance()
            "CCM_SURVEY_MESSAGE_FRAGMENT" -> CcmMessageFragment()
            "PROGRAM_LIST_SCREEN" -> PatientProgramsFragment.newInstance()
            "TYTO_PRO_VISITS_CONSENT_SENT_SUCCESSFULLY_FRAGMENT" -> TytoProVisitsConsentSentSuccessfullyFragment.newInstance()
            "ASTHMA_PROGRAM_LEVEL_SELECTION_SCREEN" -> AsthmaProgramLevelSelectionFragment.newInstance()
            "EXAM_SAVED_SCREEN" -> ExamSavedFragment.newInstance()
            "ACTION_PLAN_SAVED_SCREEN" -> ActionPlanSavedFragment.newInstance()
            "OPT_IN_HOW_TO_ADD_EPIC_PATIENT" -> OptInHowToAddEpicPatientFragment()
            "PREVIEW_EXPORT_FRAGMENT" -> CcmPreviewExportFragment()
            "MEDICATION_SAVED_SCREEN" -> MedicationSavedFragment.newInstance()
            "ONBOARDING_ORIENTATION_HUB_SCREEN" -> OnboardingOrientationHubFragment()
            "HEALTH_PROFILE_SUMMARY_SCREEN" -> CcmCustomizedPlanFragment.newInstance()
            "TYTO_SHIFT_HANDOVER_CONFIRM_HANDOVER_FRAGMENT" -> TytoShiftHandoverConfirmHandoverFragment.newInstance()
            "TYTO_CHAT_CONVERSATION_FRAGMENT" -> TytoChatConversationFragment.newInstance()
            "CARE_CENTER_SETTINGS" -> CareCenterSettingsFragment.newInstance()
            "ONBOARDING_FAMILY_MEMBERS_INTRO_SCREEN" -> OnboardingFamilyMembersFragment()
            "HEIGHT_AND_ETHNICITY_SCREEN" -> HeightAndEthnicityFragment()
            "TYTO_TELADOC_INSTRUCTIONS" -> TytoTeladocInstructionsFragment()
            "OPT_IN_HOW_TO_ADD_PATIENT_OTHER_ORG" -> OptInHowToAddPatientOtherOrgFragment()
            "TYTO_CHAT_CONVERSATION_VIEW_MEMBERS_FRAGMENT" -> TytoChatConversationViewMembersFragment.newInstance()
            "MULTI_PROVIDERS_ASSOCIATE_CHOOSE_PATIENT_SCREEN" -> MultiProvidersAssociateChoosePatientFragment()
            "TYTO_CHAT_NAME_FRAGMENT" -> TytoChatNameFragment.newInstance()
            "LLM_CHAT_WEBVIEW_SCREEN" -> LLMWebViewFragment()
            "TYTO_CHAT_CONVERSATION_DETAILS_FRAGMENT" -> TytoChatConversationDetailsFragment.newInstance()
            "BLOOD_PRESSURE_GUIDELINES_FRAGMENT" -> BloodPressureGuidelinesFragment()
            "INSIGHTS_VIEW_RESULTS_SCREEN" -> InsightsViewResultsFragment.newInstance()
            "MULTI_PROVIDERS_ASSOCIATE_PATIENTS_SCREEN" -> MultiProvidersAssociatePatientsFragment()
            "PAIRING_WIZARD" -> PairingWizardFragment()
            "ASSIGN_PATIENT_SCREEN" -> AssignUnidentifiedExamToPatientFragment()
            "ADD_REMINDER_SELECT_PROGRAM" -> CcmReminderSelectProgramFragment()
            "HYPERTENSION_ONBOARDING_WELCOME_SCREEN" -> HypertensionOnboardingWelcomeFragment.newInstance()
            "UNIDENTIFIED_EXAMS_SCREEN" -> UnidentifiedExamsListFragment()
            "OPT_IN_HUB" -> CcmOnboardingHubFragment()
            "ADD_GUEST_FORM_FRAGMENT" -> AddGuestFormFragment.newInstance()
            "OPT_IN_ENTER_COUPON" -> OptInEnterCouponFragment()
            "ATTACHMENTS_PREVIEW_FRAGMENT" -> PreviewAttachmentAttachmentsFragment()
            "KIOSK_SETTINGS_SCREEN" -> KioskSettingsFragment()
            "LLM_CHAT_SCREEN_FEEDBACK" -> LLMChatFeedbackFragment()
            "MULTI_PROVIDERS_SSO_INTEGRATION_SCREEN" -> MultiProvidersSsoIntegrationFragment()
            "TYTO_CHAT_LIST_FRAGMENT" -> TytoChatListFragment.newInstance()
            "VISIT_INTAKE_WEB_VIEW_DIALOG" -> VisitIntakeInfoBottomSheetDialogFragment()
            "INSIGHTS_WELCOME_SCREEN" -> InsightsWelcomeFragment.newInstance()
            "ATTACHMENTS_FRAGMENT" -> AttachmentsFragment()
            "CARE_CENTER_READY_SCREEN" -> ExploreCareCenterFragment.newInstance()
            "TYTO_CHAT_THREAD_FRAGMENT" -> TytoChatThreadFragment.newInstance()
            "ONBOARDING_EXPERIENCE_SCREEN" -> OnboardingExperienceFragment()
            "MULTI_PROVIDERS_EPIC_INTEGRATION_SCREEN" -> MultiProvidersEpicIntegrationFragment()
            "TELADOC_DISCLAIMERS_SCREEN" -> TeladocTermsFragment()
            "VISIT_INTAKE_WEB_VIEW_SCREEN" -> VisitIntakeWebViewFragment()
            "TYTO_VISIT_LABEL_FRAGMENT" -> TytoVisitLabelFragment.newInstance()
            "SETUP_ACTION_PLAN_SCREEN" -> SetupActionPlanFragment.newInstance()
            "INSIGHTS_RESULTS_SCREEN" -> InsightsResultsFragment.newInstance()
            "SMART_INTAKE_CHAT" -> SmartChatFragment()
            "FEATURE_DISCLAIMER" -> FeatureDisclaimerFragment()
            "SUCCESS_ONBOARDING_SCREEN" -> SuccessOnboardingFragment.newInstance()
            "EXAM_SENT_CONFIRMATION" -> ExamSentConfirmationFragment()
            "OPT_IN_PATIENT_SELECTION" -> OptInPatientSelectionFragment()
            "ADD_DIARY_COMMENT_FRAGMENT" -> CcmDiaryCommentFragment()
            "CCM_ASTHMA_GUIDELINES_FRAGMENT" -> CcmAsthmaGuidelinesFragment.newInstance()
            "SMART_CHECKUP_CONSENT_SCREEN" -> SmartCheckupConsentFragment.newInstance()
            "TELADOC_VISIT_INTAKE_WEB_VIEW_SCREEN" -> TeladocVisitIntakeWebViewFragment()
            "OPT_IN_GET_STARTED" -> OptInGetStartedFragment()
            "CCM_SURVEY_FRAGMENT" -> CcmSurveyFragment()
            "LLM_CHAT_DISCLAIMER_SCREEN" -> LLMDisclaimerFragment()
            "ONBOARDING_WELCOME_SCREEN" -> OnboardingWelcomeFragment.newInstance()
            "PATIENT_SEARCH_STANDALONE_FRAGMENT" -> PatientSearchStandaloneFragment.newInstance()
            "ATTACHMENTS_PREVIEW_REFLECTION_FRAGMENT" -> PreviewAttachmentReflectionFragment()
            "INSURANCE_DETAILS_INPUT_SCREEN" -> InsuranceDetailsInputFragment()
            "LLM_CHAT_FAQ_SCREEN" -> LLMFaqFragment()
            "TYTO_SHIFT_HANDOVER_COMPLETED_FRAGMENT" -> TytoShiftHandoverCompletedFragment.newInstance()
            "TYTO_SHIFT_HANDOVER_HANDOVER_FRAGMENT" -> TytoShiftHandoverHandoverFragment.newInstance()
            "TYTO_CHAT_SELECT_USERS_FRAGMENT" -> TytoChatSelectUsersFragment.newInstance()
            "ETHNICITY_SELECTION" -> EthnicitySelectionFragment()
            "EXAM_TD_REFLECTION_FRAGMENT" -> ExamReflectionFragment()
            "ASTHMA_PERSONALIZATION_INTRO_SCREEN" -> AsthmaPlanIntroFragment.newInstance()
            "SETUP_MEDICATIONS_PLAN_SCREEN" -> SetupMedicationsFragment.newInstance()
            "SMART_INTAKE_CHAT_FINISHED" -> SmartIntakeChatFinishedFragment()
            "CHOOSE_SHARE_EXAMS_SCREEN" -> ChooseShareExamsFragment()
            "DEEP_LINK_INSTRUCTIONS_VIEW_DIALOG" -> InstructionsBottomSheetDialogFragment()
            "EXTERNAL_INSTRUCTIONS_SCREEN" -> TytoExternalInstructionsFragment()
            "INSIGHTS_ANALYZING_SCREEN" -> InsightsAnalyzingFragment.newInstance()
            "MULTI_PROVIDERS_LIST_SCREEN" -> MultiProvidersListFragment()
            "ADD_GUEST_CONFIRMATION_FRAGMENT" -> AddGuestConfirmationFragment.newInstance()
            "MAGIC_LINK_SEND_EMAIL_VIEW_DIALOG" -> MagicLinkBottomSheetDialogFragment()

            "TYTO_CHAT_FRAGMENT" -> TytoChatFragment.newInstance()
            else -> {
                // An unknown key yields null, and the safe call on apply then skips the argument
                // assignment. The caller therefore sees null and no exception.
                null
            }
        }?.apply {
            // The assignment replaces whatever arguments newInstance() may have set inside its own
            // factory. For example, a bundle placed there by TytoChatFragment.newInstance() would
            // be overwritten by params.bundle, or by null when params is null. Any argument a
            // fragment needs must therefore come through this bundle, not its factory.
            arguments = params?.bundle
        }
    }
}
