/*
 * Holds compile-time string ids for flow screens and dialogs, grouped into nested objects by
 * feature, so callers write paths such as TytoFlowUiConsts.fragment.chat.TYTO_CHAT_FRAGMENT.
 * Nearly every value spells its own constant name; the single exception is
 * teladoc.DISCLAIMERS_SCREEN. No two values in the file are equal, so a string alone tells which
 * id it is, and a new entry has to keep that true. Because these are const val, each value is
 * inlined where it is used, so changing one means recompiling its callers.
 */
package com.torbevik.flows.core.step.ui

object TytoFlowUiConsts {
    /**
     * The lower-case objects here and below work only as namespaces: they are stateless singletons
     * whose only members are constants.
     */
    object fragment {
        /**
         * Several groups, this one included, hold a single id, but it is still reached through the
         * full nesting, as in fragment.pairing.PAIRING_WIZARD.
         */
        object pairing {
            const val PAIRING_WIZARD = "PAIRING_WIZARD"
        }
        object kiosk {
            const val KIOSK_SETTINGS_SCREEN = "KIOSK_SETTINGS_SCREEN"
        }
        /**
         * All six values start with OPT_IN_, so the prefix is enough to recognise an id from this
         * group.
         */
        object optIn {
            const val OPT_IN_HUB = "OPT_IN_HUB"
            const val OPT_IN_PATIENT_SELECTION = "OPT_IN_PATIENT_SELECTION"
            const val OPT_IN_HOW_TO_ADD_EPIC_PATIENT = "OPT_IN_HOW_TO_ADD_EPIC_PATIENT"
            const val OPT_IN_HOW_TO_ADD_PATIENT_OTHER_ORG = "OPT_IN_HOW_TO_ADD_PATIENT_OTHER_ORG"
            const val OPT_IN_ENTER_COUPON = "OPT_IN_ENTER_COUPON"
            const val OPT_IN_GET_STARTED = "OPT_IN_GET_STARTED"
        }
        /**
         * Every value here starts with TYTO_CHAT_ and ends with _FRAGMENT.
         */
        object chat {
            //Tyto chat
            const val TYTO_CHAT_FRAGMENT = "TYTO_CHAT_FRAGMENT"
            const val TYTO_CHAT_LIST_FRAGMENT = "TYTO_CHAT_LIST_FRAGMENT"
            const val TYTO_CHAT_SELECT_USERS_FRAGMENT = "TYTO_CHAT_SELECT_USERS_FRAGMENT"
            const val TYTO_CHAT_NAME_FRAGMENT = "TYTO_CHAT_NAME_FRAGMENT"
            const val TYTO_CHAT_CONVERSATION_FRAGMENT = "TYTO_CHAT_CONVERSATION_FRAGMENT"
            const val TYTO_CHAT_CONVERSATION_VIEW_MEMBERS_FRAGMENT = "TYTO_CHAT_CONVERSATION_VIEW_MEMBERS_FRAGMENT"
            const val TYTO_CHAT_CONVERSATION_DETAILS_FRAGMENT = "TYTO_CHAT_CONVERSATION_DETAILS_FRAGMENT"
            const val TYTO_CHAT_THREAD_FRAGMENT = "TYTO_CHAT_THREAD_FRAGMENT"
        }
        /**
         * The dialog id and the screen id are different strings, so a lookup for one never matches
         * the other.
         */
        object visitIntakeWebView {
            const val VISIT_INTAKE_WEB_VIEW_DIALOG = "VISIT_INTAKE_WEB_VIEW_DIALOG"
            const val VISIT_INTAKE_WEB_VIEW_SCREEN = "VISIT_INTAKE_WEB_VIEW_SCREEN"
        }

        object unidentifiedExams {
            const val UNIDENTIFIED_EXAMS_SCREEN = "UNIDENTIFIED_EXAMS_SCREEN"
            const val ASSIGN_PATIENT_SCREEN = "ASSIGN_PATIENT_SCREEN"
        }

        /**
         * The values sit on the next line only to keep lines short; each string still equals its
         * constant name exactly.
         */
        object shiftHandover {
            const val TYTO_SHIFT_HANDOVER_HANDOVER_FRAGMENT =
                "TYTO_SHIFT_HANDOVER_HANDOVER_FRAGMENT"
            const val TYTO_SHIFT_HANDOVER_TRANSFER_FRAGMENT =
                "TYTO_SHIFT_HANDOVER_TRANSFER_FRAGMENT"
            const val TYTO_SHIFT_HANDOVER_CONFIRM_HANDOVER_FRAGMENT =
                "TYTO_SHIFT_HANDOVER_CONFIRM_HANDOVER_FRAGMENT"
            const val TYTO_SHIFT_HANDOVER_COMPLETED_FRAGMENT =
                "TYTO_SHIFT_HANDOVER_COMPLETED_FRAGMENT"
        }
        object proVisitsConsent {
            const val TYTO_PRO_VISITS_CONSENT_CONTACT_DETAILS_FRAGMENT =
                "TYTO_PRO_VISITS_CONSENT_CONTACT_DETAILS_FRAGMENT"
            const val TYTO_PRO_VISITS_CONSENT_SENT_SUCCESSFULLY_FRAGMENT =
                "TYTO_PRO_VISITS_CONSENT_SENT_SUCCESSFULLY_FRAGMENT"
        }

        object teladoc {
            /**
             * Unlike every other entry, the value carries a TELADOC_ prefix that the constant name
             * lacks, so searching the code for the text DISCLAIMERS_SCREEN will not find this id's
             * string.
             */
            const val DISCLAIMERS_SCREEN = "TELADOC_DISCLAIMERS_SCREEN"
            const val INSURANCE_DETAILS_INPUT_SCREEN = "INSURANCE_DETAILS_INPUT_SCREEN"
            const val TYTO_TELADOC_INSTRUCTIONS = "TYTO_TELADOC_INSTRUCTIONS"
            /**
             * Its TELADOC_ prefix keeps it apart from
             * visitIntakeWebView.VISIT_INTAKE_WEB_VIEW_SCREEN, and the two strings never compare
             * equal.
             */
            const val TELADOC_VISIT_INTAKE_WEB_VIEW_SCREEN = "TELADOC_VISIT_INTAKE_WEB_VIEW_SCREEN"
        }

        /**
         * Suffixes vary across the file (_FRAGMENT, _SCREEN, _DIALOG or none), so code must use
         * the exact constant and cannot build an id from a group name plus a suffix.
         */
        object attachments {
            const val ATTACHMENTS_FRAGMENT = "ATTACHMENTS_FRAGMENT"
            const val ATTACHMENTS_PREVIEW_FRAGMENT = "ATTACHMENTS_PREVIEW_FRAGMENT"
            const val BLOOD_PRESSURE_GUIDELINES_FRAGMENT = "BLOOD_PRESSURE_GUIDELINES_FRAGMENT"
            const val ATTACHMENTS_PREVIEW_REFLECTION_FRAGMENT =
                "ATTACHMENTS_PREVIEW_REFLECTION_FRAGMENT"
        }

        object patientSearch {
            const val PATIENT_SEARCH_STANDALONE_FRAGMENT = "PATIENT_SEARCH_STANDALONE_FRAGMENT"
        }

        /**
         * HEIGHT_AND_ETHNICITY_SCREEN is a separate id from registration.ETHNICITY_SELECTION
         * further down, and the two cannot stand in for each other.
         */
        object exam {
            const val EXAM_TD_REFLECTION_FRAGMENT = "EXAM_TD_REFLECTION_FRAGMENT"
            const val EXAM_TD_PROF_REFLECTION_FRAGMENT = "EXAM_TD_PROF_REFLECTION_FRAGMENT"
            const val EXAM_SENT_CONFIRMATION = "EXAM_SENT_CONFIRMATION"
            const val HEIGHT_AND_WEIGHT_SCREEN = "HEIGHT_AND_WEIGHT_SCREEN"
            const val HEIGHT_AND_ETHNICITY_SCREEN = "HEIGHT_AND_ETHNICITY_SCREEN"
        }

        object online {
            const val POST_VISIT_SUMMARY_FRAGMENT = "POST_VISIT_SUMMARY_FRAGMENT"
        }

        object ccm {
            const val CCM_SURVEY_FRAGMENT = "CCM_SURVEY_FRAGMENT"
            const val CCM_SURVEY_MESSAGE_FRAGMENT = "CCM_SURVEY_MESSAGE_FRAGMENT"
            const val CCM_ASTHMA_GUIDELINES_FRAGMENT = "CCM_ASTHMA_GUIDELINES_FRAGMENT"
            const val EXPORT_DIARY_FRAGMENT = "EXPORT_DIARY_FRAGMENT"
            const val PREVIEW_EXPORT_FRAGMENT = "PREVIEW_EXPORT_FRAGMENT"
            const val ADD_DIARY_COMMENT_FRAGMENT = "ADD_DIARY_COMMENT_FRAGMENT"
        }

        object addReminder {
            const val ADD_REMINDER_SELECT_PROGRAM = "ADD_REMINDER_SELECT_PROGRAM"
        }

        object registration {
            const val ETHNICITY_SELECTION = "ETHNICITY_SELECTION"
        }

        object addGuest {
            const val ADD_GUEST_FORM_FRAGMENT = "ADD_GUEST_FORM_FRAGMENT"
            const val ADD_GUEST_CONFIRMATION_FRAGMENT = "ADD_GUEST_CONFIRMATION_FRAGMENT"
        }

        /**
         * SMART_INTAKE_CHAT_FINISHED begins with the whole of SMART_INTAKE_CHAT, so ids must be
         * compared in full rather than by prefix.
         */
        object smartIntake {
            const val SMART_INTAKE_CHAT = "SMART_INTAKE_CHAT"
            const val SMART_INTAKE_CHAT_FINISHED = "SMART_INTAKE_CHAT_FINISHED"
        }

        /**
         * The values use the plural MULTI_PROVIDERS_ even though the object is multiProvider, and
         * the wrapped ones still equal their constant names exactly.
         */
        object multiProvider {
            const val MULTI_PROVIDERS_LIST_SCREEN = "MULTI_PROVIDERS_LIST_SCREEN"
            const val MULTI_PROVIDERS_ASSOCIATE_PATIENTS_SCREEN =
                "MULTI_PROVIDERS_ASSOCIATE_PATIENTS_SCREEN"
            const val MULTI_PROVIDERS_ASSOCIATE_CHOOSE_PATIENT_SCREEN =
                "MULTI_PROVIDERS_ASSOCIATE_CHOOSE_PATIENT_SCREEN"
            const val MULTI_PROVIDERS_SSO_INTEGRATION_SCREEN =
                "MULTI_PROVIDERS_SSO_INTEGRATION_SCREEN"
            const val MULTI_PROVIDERS_EPIC_INTEGRATION_SCREEN =
                "MULTI_PROVIDERS_EPIC_INTEGRATION_SCREEN"
        }

        object magicLink {
            const val MAGIC_LINK_SEND_EMAIL_VIEW_DIALOG = "MAGIC_LINK_SEND_EMAIL_VIEW_DIALOG"
        }

        object deepLinkInstructions {
            const val DEEP_LINK_INSTRUCTIONS_VIEW_DIALOG = "DEEP_LINK_INSTRUCTIONS_VIEW_DIALOG"
        }

        /**
         * This is the largest group, with fourteen ids. Some, such as CARE_CENTER_READY_SCREEN and
         * EXAM_SAVED_SCREEN, have no ONBOARDING_ prefix, so the prefix cannot show that an id
         * belongs here.
         */
        object onboarding {
            const val ONBOARDING_WELCOME_SCREEN = "ONBOARDING_WELCOME_SCREEN"
            const val ONBOARDING_EXPERIENCE_SCREEN = "ONBOARDING_EXPERIENCE_SCREEN"
            const val ONBOARDING_FAMILY_MEMBERS_INTRO_SCREEN =
                "ONBOARDING_FAMILY_MEMBERS_INTRO_SCREEN"
            const val CARE_CENTER_READY_SCREEN = "CARE_CENTER_READY_SCREEN"
            const val ONBOARDING_ORIENTATION_HUB_SCREEN = "ONBOARDING_ORIENTATION_HUB_SCREEN"
            const val EXAM_SAVED_SCREEN = "EXAM_SAVED_SCREEN"
            const val MEDICATION_SAVED_SCREEN = "MEDICATION_SAVED_SCREEN"
            const val ACTION_PLAN_SAVED_SCREEN = "ACTION_PLAN_SAVED_SCREEN"
            const val SUCCESS_ONBOARDING_SCREEN = "SUCCESS_ONBOARDING_SCREEN"
            const val HYPERTENSION_ONBOARDING_WELCOME_SCREEN = "HYPERTENSION_ONBOARDING_WELCOME_SCREEN"
            const val SETUP_MEDICATIONS_PLAN_SCREEN = "SETUP_MEDICATIONS_PLAN_SCREEN"
            const val SETUP_ACTION_PLAN_SCREEN = "SETUP_ACTION_PLAN_SCREEN"
            const val ASTHMA_PERSONALIZATION_INTRO_SCREEN = "ASTHMA_PERSONALIZATION_INTRO_SCREEN"
            const val ASTHMA_PROGRAM_LEVEL_SELECTION_SCREEN = "ASTHMA_PROGRAM_LEVEL_SELECTION_SCREEN"
        }

        object smartCheckup {
            const val SMART_CHECKUP_CONSENT_SCREEN = "SMART_CHECKUP_CONSENT_SCREEN"
        }

        object disclaimer {
            const val FEATURE_DISCLAIMER = "FEATURE_DISCLAIMER"
        }

        /**
         * The object name is in snake case, as is health_profile, so the path reads
         * fragment.external_instructions.EXTERNAL_INSTRUCTIONS_SCREEN.
         */
        object external_instructions {
            const val EXTERNAL_INSTRUCTIONS_SCREEN = "EXTERNAL_INSTRUCTIONS_SCREEN"
        }

        /**
         * INSIGHTS_RESULTS_SCREEN and INSIGHTS_VIEW_RESULTS_SCREEN are separate ids that differ
         * only by VIEW_.
         */
        object insights {
            const val INSIGHTS_WELCOME_SCREEN = "INSIGHTS_WELCOME_SCREEN"
            const val INSIGHTS_ANALYZING_SCREEN = "INSIGHTS_ANALYZING_SCREEN"
            const val INSIGHTS_RESULTS_SCREEN = "INSIGHTS_RESULTS_SCREEN"
            const val INSIGHTS_VIEW_RESULTS_SCREEN = "INSIGHTS_VIEW_RESULTS_SCREEN"
        }
        object health_profile {
            const val HEALTH_PROFILE_SUMMARY_SCREEN = "HEALTH_PROFILE_SUMMARY_SCREEN"
        }

        object llmChat {
            const val LLM_CHAT_DISCLAIMER_SCREEN = "LLM_CHAT_DISCLAIMER_SCREEN"
            const val LLM_CHAT_SCREEN_FEEDBACK = "LLM_CHAT_SCREEN_FEEDBACK"
            const val LLM_CHAT_FAQ_SCREEN = "LLM_CHAT_FAQ_SCREEN"
            const val LLM_CHAT_WEBVIEW_SCREEN = "LLM_CHAT_WEBVIEW_SCREEN"
        }

        /**
         * Neither value contains OPT_OUT, so only the access path ties these ids to this group.
         */
        object optOut {
            const val CARE_CENTER_SETTINGS = "CARE_CENTER_SETTINGS"
            const val PROGRAM_LIST_SCREEN = "PROGRAM_LIST_SCREEN"
        }

        object chooseShareExams {
            const val CHOOSE_SHARE_EXAMS_SCREEN = "CHOOSE_SHARE_EXAMS_SCREEN"
        }
        
        object visitLabel {
            const val TYTO_VISIT_LABEL_FRAGMENT = "TYTO_VISIT_LABEL_FRAGMENT"
        }
    }
}
