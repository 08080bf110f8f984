/*
 * Defines a singleton holding compile-time string constants and nothing else. Most values are the
 * private prefix "FlowModelConsts" followed by a suffix, usually joined with an underscore. The
 * rest are fixed literals that carry no prefix. The object has no state, methods or call order,
 * and each constant is inlined wherever it is referenced. The name of a constant and its string
 * value are written separately, and some values differ from their names in case or wording. Any
 * comparison sees the value, not the name.
 */
package com.torbevik.flows.feature

/**
 * Being a Kotlin object, it is reached through the single name FlowModelConsts without creating an
 * instance. Each member is a const val, so its String is inlined into referencing code at compile
 * time. A module compiled against an older value keeps that older string until it is rebuilt.
 */
object FlowModelConsts {
    /**
     * Private, so it serves only to build the templated values below. Changing it changes every
     * prefixed value at once, while unprefixed literals such as visit_id stay the same. Example:
     * with this prefix, CATEGORY becomes FlowModelConsts_category.
     */
    private const val prefix: String = "FlowModelConsts"

    /**
     * The suffix here is lowercase, so the value is FlowModelConsts_category. String equality is
     * case-sensitive, so FlowModelConsts_CATEGORY would not match it.
     */
    const val CATEGORY: String = "${prefix}_category"
    const val TERM: String = "${prefix}_term"
    /**
     * Here the suffix is uppercase, unlike CATEGORY and TERM above. The two values are
     * FlowModelConsts_SURVEY and FlowModelConsts_SURVEY_ID, and exact equality keeps them apart
     * even though one begins with the other.
     */
    const val SURVEY: String = "${prefix}_SURVEY"
    const val SURVEY_ID: String = "${prefix}_SURVEY_ID"

    /**
     * These two and PATIENT_ID below are plain literals without the prefix. Their values are
     * exactly visit_id, encounter_id and patient_id, and they do not follow any change to the
     * prefix.
     */
    const val VISIT_ID: String = "visit_id"
    const val ENCOUNTER_ID: String = "encounter_id"

    const val IS_ORIGINAL_EXAM_TYPE_HISTORY: String = "${prefix}_IS_ORIGINAL_EXAM_TYPE_HISTORY"

    /**
     * Camel-case literals without the prefix. CLINICIAN_NAME further down is a different string,
     * FlowModelConsts_CLINICIAN_NAME, so it never equals clinicianName.
     */
    const val CLINICIAN_NAME_KEY: String = "clinicianName"
    const val PATIENT_NAME_KEY: String = "patientName"

    const val PATIENT_ID: String = "patient_id"

    const val CLINICIAN_ID: String = "${prefix}_CLINICIAN_ID"
    const val TELEHEALTH_ID: String = "${prefix}_TELEHEALTH_ID"

    const val IS_FIRST_TIME_USE: String = "is_first_time_use"

    const val USERNAME: String = "${prefix}_USERNAME"
    const val PASSWORD: String = "${prefix}_PASSWORD"
    const val CONFIRM_PASSWORD: String = "${prefix}_CONFIRM_PASSWORD"

    const val IS_EDIT_MODE: String = "${prefix}_IS_EDIT_MODE"
    const val IS_CONFIRM_MODE: String = "${prefix}_IS_CONFIRM_MODE"


    const val CLINICIAN_ID_TO_AVOID: String = "${prefix}_CLINICIAN_ID_TO_AVOID"
    const val CHECK_CLINICIANS_AVAILABILITY_NO_CLINICIANS: String =
        "${prefix}_CHECK_CLINICIANS_AVAILABILITY_NO_CLINICIANS"

    /**
     * No underscore is written between the prefix and the suffix here, so the value is
     * FlowModelConstsEXAMS_IDS_LIST. That breaks the FlowModelConsts_EXAMS_DIC pattern of the next
     * line, so refer to it only through this constant.
     */
    const val EXAMS_IDS_LIST: String = "${prefix}EXAMS_IDS_LIST"
    const val EXAMS_DIC: String = "${prefix}_EXAMS_DIC"
    /**
     * The value ends in RESEND_EXAM_LIST, with EXAM singular, while the name says EXAMS. Only the
     * value takes part in any comparison.
     */
    const val RESEND_EXAMS_LIST: String = "${prefix}_RESEND_EXAM_LIST"

    const val MERGED_EXAM_DIC: String = "${prefix}_MERGED_EXAM_DIC"

    /**
     * These keys use a lowercase c at the start of their literal values and skip the object
     * prefix, giving for example cInsurer, cFlavorOrganizationId and cOrganizationId.
     */
    const val INSURER: String = "cInsurer"
    const val FLAVOR_ORGANIZATION_ID: String = "cFlavorOrganizationId"
    const val ORGANIZATION_ID: String = "cOrganizationId"

    const val EXTERNAL_ID: String = "cExternalId"
    const val EXTERNAL_ID_TITLE: String = "cExternalIdTitle"

    const val IS_INTEGRATION_ENABLED: String = "cIsIntegrationEnabled"
    /**
     * The type is inferred as String from the literal, which const val permits. The value is
     * zipCodeOrganizationId with no prefix.
     */
    const val ZIP_CODE_ORG_ID = "zipCodeOrganizationId"
    const val USER_SHARE_MEDICAL_HISTORY: String = "user_share_medical_history"

    const val DEVICE_SERIAL_NUMBER: String = "${prefix}_DEVICE_SERIAL_NUMBER"
    const val DEVICE_SERIAL_ENTER_MANUALLY: String = "${prefix}_DEVICE_SERIAL_ENTER_MANUALLY"
    const val IS_RUN_FROM_VISIT_FLOW: String = "${prefix}_IS_RUN_FROM_VISIT_FLOW"
    const val IS_SMART_CHECKUP_FLOW: String = "${prefix}_IS_SMART_CHECKUP_FLOW"
    const val SMART_CHECKUP_COMPLETED_IN_CHAT = "${prefix}_SMART_CHECKUP_COMPLETED_IN_CHAT"
    const val SMART_CHECKUP_CONTINUE_TO_VISIT = "${prefix}_SMART_CHECKUP_CONTINUE_TO_VISIT"


    /**
     * GENERAL_PARAMS and EXTRA_PARAMS further down are distinct strings,
     * FlowModelConsts_GENERAL_PARAMS and FlowModelConsts_EXTRA_PARAMS.
     */
    const val GENERAL_PARAMS: String = "${prefix}_GENERAL_PARAMS"

    const val REGISTRATION_CODE: String = "${prefix}_REGISTRATION_CODE"
    const val SHORT_DISPLAY_NAME: String = "${prefix}_SHORT_DISPLAY_NAME"
    const val IS_PUBLISH_FLOW: String = "${prefix}_IS_PUBLISH_FLOW"
    const val LOBBY_CHECKUP: String = "${prefix}_lobby_checkup"
    const val DEFAULT_ORGANIZATION_ENTRY: String = "${prefix}_DEFAULT_ORGANIZATION_ENTRY"
    const val IS_TRAINING_FLOW: String = "${prefix}_is_training"

    const val EXTERNAL_URL_TO_NAVIGATE: String = "${prefix}_EXTERNAL_URL_TO_NAVIGATE"
    const val EXTERNAL_EXAM_OPEN_URL: String = "${prefix}_EXTERNAL_EXAM_OPEN_URL"

    const val IS_PRIMARY_USER: String = "${prefix}_IS_PRIMARY_USER"

    const val SUCCESS: String = "${prefix}_SUCCESS"

    const val IS_USER_LOGGED_IN: String = "${prefix}_IS_USER_LOGGED_IN"
    const val CAN_ERASE_PHONE_NUMBER: String = "${prefix}_CAN_ERASE_PHONE_NUMBER"

    const val REFRESH_EXAMS: String = "${prefix}_REFRESH_EXAMS"

    const val DISABLE_BACK_BTN_ON_AMWELL_CONFIRM_DETAILS_SCREEN: String =
        "${prefix}_DISABLE_BACK_BTN_ON_AMWELL_CONFIRM_DETAILS_SCREEN"

    //exams flow types
    const val ADD_PATIENT_FLOW_TYPE: String = "${prefix}_ADD_PATIENT_FLOW_TYPE"
    /**
     * Separate from ADD_PATIENT_FLOW_TYPE just above. The two values are FlowModelConsts_FLOW_TYPE
     * and FlowModelConsts_ADD_PATIENT_FLOW_TYPE, which never compare equal.
     */
    const val FLOW_TYPE: String = "${prefix}_FLOW_TYPE"

    const val IS_SHARED_OFFLINE: String = "${prefix}_IS_SHARED_OFFLINE"
    const val IS_OFFLINE: String = "${prefix}_IS_OFFLINE"
    const val EXTERNAL_ONLY_OFFLINE_EXAM: String = "${prefix}_EXTERNAL_ONLY_OFFLINE_EXAM"

    /**
     * The Teladoc keys here are bare literals equal to their own names, such as
     * TELADOC_CONSULTATION_STATUS. They carry no prefix, unlike USE_PAIRING_BOTTOM_SHEET next to
     * them.
     */
    const val TELADOC_CONSULTATION_STATUS: String = "TELADOC_CONSULTATION_STATUS"
    const val USE_PAIRING_BOTTOM_SHEET: String = "${prefix}_USE_PAIRING_BOTTOM_SHEET"

    const val TELADOC_CONSULTATION_MODEL: String = "TELADOC_CONSULTATION_MODEL"

    const val SURVEY_PUSH_NOTIFICATION_KEY: String = "${prefix}_SURVEY_PUSH_NOTIFICATION_KEY"
    const val SURVEY_PUSH_SKIP_POPUP: String = "${prefix}_SURVEY_PUSH_SKIP_POPUP"

    const val INSURANCE_DID_SHOW_DETAILS_SCREEN: String = "INSURANCE_DID_SHOW_DETAILS_SCREEN"
    const val INSURANCE_INPUT_MODEL: String = "INSURANCE_INPUT_MODEL"
    const val HEALTH_INSURANCE_PLAN: String = "${prefix}_HEALTH_INSURANCE_PLAN"

    // Teladoc stuff
    const val TELADOC_INSURANCE_FLOW: String = "TELADOC_INSURANCE_FLOW"

    const val TELADOC_DEEP_LINK_FLOW_TYPE: String = "TELADOC_DEEP_LINK_FLOW_TYPE"
    const val TELADOC_FLOW_TYPE: String = "TELADOC_FLOW_TYPE"

    /**
     * Not the same as ADD_PATIENT_FLOW_TYPE. This value has a lowercase suffix,
     * FlowModelConsts_add_patient_flow, and EDIT_PATIENT_FLOW is built the same way.
     */
    const val ADD_PATIENT_FLOW: String = "${prefix}_add_patient_flow"

    const val TELADOC_INSURANCE_PAYERS_INPUT_MODEL: String =
        "TELADOC_INSURANCE_PAYERS_INPUT_MODEL"

    /**
     * The six height and weight keys are bare uppercase literals equal to their names, so none of
     * them changes if the prefix does.
     */
    const val HEIGHT_MAJOR: String = "HEIGHT_MAJOR"
    const val HEIGHT_MINOR: String = "HEIGHT_MINOR"
    const val HEIGHT_MEASUREMENT_SYSTEM: String = "HEIGHT_MEASUREMENT_SYSTEM"
    const val WEIGHT_MAJOR: String = "WEIGHT_MAJOR"
    const val WEIGHT_MINOR: String = "WEIGHT_MINOR"
    const val WEIGHT_MEASUREMENT_SYSTEM: String = "WEIGHT_MEASUREMENT_SYSTEM"
    const val CONSENT: String = "${prefix}_CONSENT"

    const val DELETE_ATTACHMENT_ID: String =
        "${prefix}_DELETE_ATTACHMENT_ID" // string id of attachment that should be deleted

    const val IS_FORWARD_EXAM_FLOW: String = "${prefix}_IS_FORWARD_EXAM_FLOW"

    const val TELADOC_WEBVIEW_URL: String = "TELADOC_WEBVIEW_URL"

    const val SPIROMETER_HEIGHT_AND_ETHNICITY_FLOW: String =
        "${prefix}_SPIROMETER_HEIGHT_AND_ETHNICITY_FLOW"
    const val ETHNICITIES: String = "ETHNICITIES"

    const val HIGHEST_BP_RANK: String = "HIGHEST_BP_RANK"

    const val CONSENT_FORM_URL: String = "${prefix}_CONSENT_FORM_URL"

    const val SEX_AT_BIRTH: String = "${prefix}_SEX_AT_BIRTH"
    const val DIFFERENT_SEX_AT_BIRTH: String = "${prefix}_DIFFERENT_SEX_AT_BIRTH"

    const val IDENTIFY_DEVICE_METHOD: String = "${prefix}_IDENTIFY_DEVICE_METHOD"
    const val COUNTRY_LIST: String = "${prefix}_COUNTRY_LIST"
    /**
     * FlowModelConsts_IS_PRIMARY is a different value from IS_PRIMARY_USER, which is
     * FlowModelConsts_IS_PRIMARY_USER.
     */
    const val IS_PRIMARY: String = "${prefix}_IS_PRIMARY"
    const val ZIP_CODE: String = "zip_code"
    const val EDIT_PATIENT_FLOW: String = "${prefix}_edit_patient_flow"
    const val EMAIL: String = "${prefix}_EMAIL"
    const val PHONE_NUMBER: String = "phone_number"

    /**
     * A bare literal, unlike the prefixed ORGANIZATION_ENTRY and DEFAULT_ORGANIZATION_ENTRY keys.
     */
    const val SELECTED_PATIENT_ENTRY: String = "SELECTED_PATIENT_ENTRY"

    const val REGISTRATION_STATUS: String = "${prefix}_REGISTRATION_STATUS"
    const val MIN_AGE: String = "${prefix}_MIN_AGE"
    const val IS_STARTED_FROM_MAIN_SCREEN: String = "${prefix}_IS_STARTED_FROM_MAIN_SCREEN"
    const val SEX: String = "${prefix}_SEX"
    const val GENDER: String = "${prefix}_GENDER"
    /**
     * These three are lowercase literals without the prefix: user_accepted_all_terms, discard_url
     * and finish_url.
     */
    const val USER_ACCEPTED_ALL_TERMS: String = "user_accepted_all_terms"
    const val DISCARD_URL: String = "discard_url"
    const val FINISH_URL: String = "finish_url"
    const val BIRTHDAY: String = "${prefix}_BIRTHDAY"
    const val FIRST_NAME: String = "${prefix}_FIRST_NAME"
    const val LAST_NAME: String = "${prefix}_LAST_NAME"
    const val IS_PATIENT_MANUALLY_ADDED: String = "${prefix}_IS_PATIENT_MANUALLY_ADDED"
    const val IS_UNIDENTIFIED: String = "${prefix}_IS_UNIDENTIFIED"
    const val SYMPTOMS: String = "${prefix}_SYMPTOMS"

    const val FLOW_MODELS: String = "${prefix}_FLOW_MODELS"

    const val FLOW_POSITION: String = "${prefix}_FLOW_POSITION"

    const val QUESTIONNAIRE_ID: String = "${prefix}_QUESTIONNAIRE_ID"
    const val PUSH_SURVEY: String = "${prefix}_PUSH_SURVEY"
    const val ACTION_URL_AFTER_PN_SURVEY_SEND: String = "${prefix}_ACTION_URL_AFTER_PN_SURVEY_SEND"
    const val ADDRESS_1: String = "${prefix}_ADDRESS_1"
    const val ADDRESS_2: String = "${prefix}_ADDRESS_2"
    /**
     * The country keys mix styles. COUNTRY_ENTRY, COUNTRY_CODE and COUNTRY_STATE are bare
     * lowercase literals, while CITY and the address keys carry the prefix.
     */
    const val COUNTRY_ENTRY: String = "country_entry"
    const val CITY: String = "${prefix}_CITY"
    const val COUNTRY_CODE: String = "country_code"
    const val COUNTRY_STATE: String = "country_state"
    const val DEVICE_SERIAL_STATUS: String = "${prefix}_DEVICE_SERIAL_STATUS"

    const val PATIENT_HISTORY_SELECTED_PATIENT_HISTORY_ENTRY: String =
        "${prefix}_PATIENT_HISTORY_SELECTED_PATIENT_HISTORY_ENTRY"
    const val PATIENT_HISTORY_SELECTED_VISIT: String =
        "${prefix}_PATIENT_HISTORY_SELECTED_VISIT"

    // the key value does not match the constant name
    const val ALLOW_VIBRATION: String =
        "${prefix}_IS_WHEEZE_DETECTED"

    const val LONG_DISPLAY_NAME: String = "${prefix}_LONG_DISPLAY_NAME"

    const val CONSENT_DATE_STR: String = "${prefix}_CONSENT_DATE_STR"

    const val TERMS_CATEGORIES_ACCEPTED: String = "terms_categories_accepted"
    const val GENERAL_IMPRESSIONS_FLOW_ID: String = "${prefix}_GENERAL_IMPRESSIONS_FLOW_ID"

    const val SURVEY_ALL_STEPS_PASSED: String = "${prefix}_SURVEY_ALL_STEPS_PASSED"
    const val USER_REJECTED_TO_FILL_PN_SURVEY: String =
        "${prefix}_USER_REJECTED_TO_FILL_PN_SURVEY"

    const val CHOOSE_PROVIDER_AUTO_SELECTED: String =
        "${prefix}_CHOOSE_PROVIDER_AUTO_SELECTED"
    const val AMWELL_ONLY_VIEW_LEGAL_TEXTS: String = "amwell_only_view_legal_texts"
    const val AMWELL_CHOOSE_PRACTICE_AUTO_SELECTED: String =
        "${prefix}_AMWELL_CHOOSE_PRACTICE_AUTO_SELECTED"
    /**
     * Two distinct prefixed values, FlowModelConsts_STEP_IN_ACTIVE_PROCESSING_MAP and
     * FlowModelConsts_STEP_PROCESSING_FAILED_MAP.
     */
    const val STEP_IN_ACTIVE_PROCESSING_MAP: String = "${prefix}_STEP_IN_ACTIVE_PROCESSING_MAP"
    const val STEP_PROCESSING_FAILED_MAP: String = "${prefix}_STEP_PROCESSING_FAILED_MAP"

    const val SURVEY_RAW_DATA: String = "${prefix}_SURVEY_RAW_DATA"
    const val WAS_DEVICE_CHECKED_USING_CRM: String = "${prefix}_WAS_DEVICE_CHECKED_USING_CRM"
    const val REGISTRATION_CONTACTS_GOT_BY_EMAIL: String =
        "${prefix}_REGISTRATION_CONTACTS_GOT_BY_EMAIL"
    const val SYMPTOMS_INFO: String = "${prefix}_SYMPTOMS_INFO"
    const val SYMPTOMS_RECOMMENDED_CHECKUPS: String = "${prefix}_SYMPTOMS_RECOMMENDED_CHECKUPS"
    const val BODY_SYMPTOMS: String = "${prefix}_BODY_SYMPTOMS"
    const val USER_VITALS: String = "${prefix}_USER_VITALS"

    /**
     * A bare value, historyView, with neither prefix nor underscore. The EXAM_VIEW_MODE constant
     * declared later is a different string, FlowModelConsts_EXAM_VIEW_MODE.
     */
    const val EXAM_VIEW_MODE_HISTORY_VIEW: String = "historyView"

    const val DISPATCHED_FROM_WHAT_TO_DO: String = "dispatched_from_what_to_do"

    /**
     * The type is inferred as String. The value is a bare literal equal to the name, while
     * CHOOSE_SHARE_EXAMS_IDS on the next line is prefixed.
     */
    const val WAS_CHOOSE_SHARE_EXAM_SHOWN = "WAS_CHOOSE_SHARE_EXAM_SHOWN"
    const val CHOOSE_SHARE_EXAMS_IDS: String = "${prefix}_CHOOSE_SHARE_EXAMS_IDS"
    const val CURRENT_ATTACHMENTS = "${prefix}_CURRENT_ATTACHMENTS"
    const val LAST_UPLOADED_VIDEO_PATH = "${prefix}_LAST_UPLOADED_VIDEO_PATH"

    /**
     * The value ends in AUTO_SELECTEDD with two Ds, so it differs from a string spelled like the
     * name. Refer to it only through this constant.
     */
    const val FORWARD_EXAM_OPTION_AUTO_SELECTED: String =
        "${prefix}_FORWARD_EXAM_OPTION_AUTO_SELECTEDD"
    const val FORWARD_EXAM_GO_ONLINE_OR_SEND_TO_CLINICIAN: String =
        "${prefix}_FORWARD_EXAM_GO_ONLINE_OR_SEND_TO_CLINICIAN"

    const val USER_SEEN_TD_CONNECTED_BLOCK_MESSAGE: String =
        "${prefix}_USER_SEEN_TD_CONNECTED_BLOCK_MESSAGE"
    const val USER_SEEN_MEDICAL_DISCLAIMER_FOR_OFFLINE: String =
        "${prefix}_USER_SEEN_MEDICAL_DISCLAIMER_FOR_OFFLINE"
    const val USER_SEEN_MEDICAL_DISCLAIMER_FOR_ONLINE: String =
        "${prefix}_USER_SEEN_MEDICAL_DISCLAIMER_FOR_ONLINE"
    const val TMP_SELECTED_STATE: String = "TMP_SELECTED_STATE"
    const val GENERAL_IMPRESSIONS_WERE_SHOWN: String = "${prefix}_GENERAL_IMPRESSIONS_WERE_SHOWN"
    const val GENERAL_IMPRESSIONS_WERE_SKIPPED: String =
        "${prefix}_GENERAL_IMPRESSIONS_WERE_SKIPPED"

    const val DEEP_LINK_INFO: String = "${prefix}_DEEP_LINK_INFO"
    const val SYNC_TD_TO_ACADEMY: String = "${prefix}_SYNC_TD_TO_ACADEMY"

    const val SYNC_TD_TO_OFFLINE_EXAM: String = "${prefix}_SYNC_TD_TO_OFFLINE_EXAM"
    const val DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION: String =
        "${prefix}_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION"
    const val KEY_IS_ROOMING_TRANSFER: String = "${prefix}_KEY_IS_ROOMING_TRANSFER"

    const val FAMILY_MEMBERS_EXTERNAL_PATIENT_ID: String =
        "${prefix}_FAMILY_MEMBERS_EXTERNAL_PATIENT_ID"
    const val SYNC_TD_TO_ACADEMY_EXAM_ID: String = "${prefix}_SYNC_TD_TO_ACADEMY_EXAM_ID"
    const val SYMPTOMS_INFO_FOR_RECOMMENDED_CHECKUPS: String =
        "${prefix}_SYMPTOMS_INFO_FOR_RECOMMENDED_CHECKUPS"
    /**
     * Name and value disagree here. The value is FlowModelConsts_FLOW_NEW_NOTE, which contains
     * neither VISIT nor NOTIFICATION.
     */
    const val VISIT_NOTE_NOTIFICATION: String = "${prefix}_FLOW_NEW_NOTE"
    const val IS_IN_ADD_PATIENT_FLOW: String = "${prefix}_IS_IN_ADD_PATIENT_FLOW"

    const val VISIT_IS_VISIT_TRANSFERED: String = "${prefix}_VISIT_IS_VISIT_TRANSFERED"
    const val VISIT_PHONE_NUMBER: String = "${prefix}_VISIT_PHONE_NUMBER"
    /**
     * A bare literal, VISIT_SUMMARY_ENCOUNTER_ID, while the other visit keys around it carry the
     * prefix.
     */
    const val VISIT_SUMMARY_ENCOUNTER_ID: String = "VISIT_SUMMARY_ENCOUNTER_ID"
    const val VISIT_SUMMARY_FROM_ONLINE: String = "${prefix}_VISIT_SUMMARY_FROM_ONLINE"
    const val ACTIVE_VISIT_DATA: String = "${prefix}_ACTIVE_VISIT_DATA"

    const val NOTIFICATION_DATA: String = "${prefix}_NOTIFICATION_DATA"
    const val EXAM_CCM_MODE: String = "${prefix}_EXAM_CCM_MODE"
    const val EXAM_CCM_SKIP_DEVICE_EXAM: String = "${prefix}_EXAM_CCM_SKIP_DEVICE_EXAM"
    /**
     * A bare literal, while the neighbouring exam mode keys such as EXAM_CCM_MODE are prefixed.
     */
    const val WAS_PATIENTS_OPTIONS_SELECTED: String = "WAS_PATIENTS_OPTIONS_SELECTED"
    const val EXAM_HOME_MONITORING_MODE: String = "${prefix}_EXAM_HOME_MONITORING_MODE"
    const val ENTERED_ZIP_CODE: String = "ENTERED_ZIP_CODE"

    const val IS_TYTO_SHARE_SERVICE_LINE_SELECTED: String = "IS_TYTO_SHARE_SERVICE_LINE_SELECTED"
    const val PHARMACIES_STATE: String = "${prefix}_PHARMACIES_STATE"

    const val INSURER_LIST: String = "${prefix}_INSURER_LIST"
    const val SHOW_NOISY_JOIN_VISIT_SCREEN_KEY: String =
        "${prefix}_SHOW_NOISY_JOIN_VISIT_SCREEN_KEY"
    const val SHOULD_OPEN_MANUAL_INPUT_SCREEN: String =
        "${prefix}_SHOULD_OPEN_MANUAL_INPUT_SCREEN"
    const val PROFESSIONAL_SELECTED_LOCATION: String =
        "${prefix}_PROFESSIONAL_SELECTED_LOCATION"
    const val WAS_DATA_DELETED: String = "${prefix}_WAS_DATA_DELETED"

    const val GENERAL_IMPRESSION_VIDEO_PATH: String = "${prefix}_GENERAL_IMPRESSION_VIDEO_PATH"
    const val SYMPTOMS_GENERAL_IMPRESSION_INSTRUCTIONS: String =
        "${prefix}_SYMPTOMS_GENERAL_IMPRESSION_INSTRUCTIONS"

    const val EXAM_VIEW_MODE: String = "${prefix}_EXAM_VIEW_MODE"

    const val CUSTOM_FIELDS: String = "${prefix}_CUSTOM_FIELDS"

    const val CAN_LOGOUT: String = "${prefix}_CAN_LOGOUT"

    /**
     * This and AMWELL_SELECTED_STATE_NAME are two separate keys for a state name. This one is
     * FlowModelConsts_SELECTED_AMWELL_STATE_NAME and the other is amwell_selected_state_name, so
     * the two strings never compare equal.
     */
    const val SELECTED_AMWELL_STATE_NAME: String = "${prefix}_SELECTED_AMWELL_STATE_NAME"

    const val FLOW_WAS_REDIRECTED_TO_NEW_USER_FLOW: String = "${prefix}_FLOW_WAS_REDIRECTED_TO_NEW_USER_FLOW"

    const val AMWELL_SELECTED_STATE_NAME: String = "amwell_selected_state_name"

    const val ADD_GUEST_CONTACT_METHOD: String = "${prefix}_ADD_GUEST_CONTACT_METHOD"
    const val ADD_GUEST_FLOW_SOURCE_LOCATION: String = "${prefix}_ADD_GUEST_FLOW_SOURCE_LOCATION"
    const val ADD_GUEST_INVITE_ANOTHER_PARTICIPANT: String = "${prefix}_ADD_GUEST_INVITE_ANOTHER_PARTICIPANT"
    const val ADD_GUEST_PARTICIPANT_APPROVED_INVITATIONS: String = "${prefix}_ADD_GUEST_PARTICIPANT_APPROVED_INVITATIONS"
    const val ADD_GUEST_PARTICIPANT_CONFIRMED: String = "${prefix}_ADD_GUEST_PARTICIPANT_CONFIRMED"
    const val ADD_GUEST_PARTICIPANT_CONTACT: String = "${prefix}_ADD_GUEST_PARTICIPANT_CONTACT"
    const val ADD_GUEST_PARTICIPANT_ROLE: String = "${prefix}_ADD_GUEST_PARTICIPANT_ROLE"

    const val PARTNER_ORGANIZATION_ID: String = "${prefix}_PARTNER_ORGANIZATION_ID"
    const val ORGANIZATION_LOCATION_ID: String = "${prefix}_ORGANIZATION_LOCATION_ID"
    const val EXTERNAL_VISIT_NOTES: String = "${prefix}_EXTERNAL_VISIT_NOTES"
    /**
     * A bare literal, unlike the prefixed IS_UNIDENTIFIED key declared earlier.
     */
    const val UNIDENTIFIED_PATIENT_NUMBER: String = "UNIDENTIFIED_PATIENT_NUMBER"
    const val ORGANIZATION_ENTRY: String = "${prefix}_ORGANIZATION_ENTRY"

    const val EXTRA_PARAMS: String = "${prefix}_EXTRA_PARAMS"

    const val CLINICIAN_NAME: String = "${prefix}_CLINICIAN_NAME"

    const val OFFLINE_EXAM_IS_STORED: String = "${prefix}_OFFLINE_EXAM_IS_STORED"

    const val OFFLINE_EXAM: String = "${prefix}_OFFLINE_EXAM"

    const val SKIP_DEVICE_NOT_CONNECTED_MESSAGES: String = "${prefix}_SKIP_DEVICE_NOT_CONNECTED_MESSAGES"

    const val GENERAL_DISCLAIMER_IS_JOIN_ACTIVE_FLOW: String = "${prefix}_GENERAL_DISCLAIMER_IS_JOIN_ACTIVE_FLOW"

    const val ANALYTICS_CATEGORY_NAME: String = "${prefix}_ANALYTICS_CATEGORY_NAME"

    const val REGISTRATION_ORG_CODE_REGISTERED_SUCCESSFULLY: String = "${prefix}_REGISTRATION_ORG_CODE_REGISTERED_SUCCESSFULLY"

    const val WAS_DISPATCHED_OUT_OF_THE_FLOW: String = "${prefix}_WAS_DISPATCHED_OUT_OF_THE_FLOW"

    const val PHYSICAL_ADDRESS_SELECTED_STATE: String = "${prefix}_PHYSICAL_ADDRESS_SELECTED_STATE"
    const val PHYSICAL_ADDRESS_SELECTED_STATE_ID: String = "${prefix}_PHYSICAL_ADDRESS_SELECTED_STATE_ID"

    const val WAS_DATA_UPDATED: String = "${prefix}_WAS_DATA_UPDATED"

    const val SCHEDULED_VISIT_NOTIFICATION_WITH_PATIENT: String = "${prefix}_SCHEDULED_VISIT_NOTIFICATION_WITH_PATIENT"

    const val ACADEMY_CONTINUE_FLOW: String = "${prefix}_ACADEMY_CONTINUE_FLOW"
    /**
     * A bare literal without the prefix, unlike the prefixed ACADEMY_CONTINUE_FLOW just above it.
     */
    const val APP_RESTART_RELOGIN_REQUESTED: String = "APP_RESTART_RELOGIN_REQUESTED"

    const val EXAM_VIEW_ITEM_STATE: String = "${prefix}_EXAM_VIEW_ITEM_STATE"

    const val REGISTRATION_SESSION_ID: String = "${prefix}_REGISTRATION_SESSION_ID"

    const val IS_STARTED_FROM_FEEDS: String = "${prefix}_IS_STARTED_FROM_FEEDS"
    /**
     * The suffix is lowercase, giving FlowModelConsts_registration_report_enabled, while
     * IS_STARTED_FROM_FEEDS above is uppercase.
     */
    const val REGISTRATION_REPORT_ENABLED: String = "${prefix}_registration_report_enabled"

    const val BACK_URL: String = "${prefix}_BACK_URL"
    const val LOCATION_GPS: String = "location_gps"
    const val LOCATION_ADDRESS: String = "location_address"
    const val PRE_SELECTED_PROVIDER_ID: String = "pre_selected_provider_id"
    const val EXAM_TYPE: String = "exam_type"
    const val SYMPTOMS_ORIGINAL_EXAM_TYPE: String = "${prefix}_SYMPTOMS_ORIGINAL_EXAM_TYPE"

    const val UNIDENTIFIED_EXAM_ID: String = "UNIDENTIFIED_EXAM_ID"

    const val PUBLISHED_VISIT_SHARE_CODE: String = "PUBLISHED_VISIT_SHARE_CODE"

    const val SMART_INTAKE_CONVERSATION_ID: String = "${prefix}_SMART_INTAKE_CONVERSATION_ID"
    const val SMART_INTAKE_NEVER_SHOWN: String = "${prefix}_SMART_INTAKE_NEVER_SHOWN"
    /**
     * The value adds _BACK after the name, so it reads FlowModelConsts_SHOULD_FINISH_FLOW_BACK.
     */
    const val SHOULD_FINISH_FLOW: String = "${prefix}_SHOULD_FINISH_FLOW_BACK"

    const val SHOW_WRONG_DEVICE_SERIAL_ERROR: String = "${prefix}_SHOW_WRONG_DEVICE_SERIAL_ERROR"

    const val VISIT_EXAM_ID: String = "${prefix}_VISIT_EXAM_ID"

    const val TYTO_VISIT_LABEL: String = "TYTO_VISIT_LABEL"

    const val TYTO_TELADOC_CONSULTATION_ID: String = "TYTO_TELADOC_CONSULTATION_ID"

    const val SURVEY_WAS_SKIPPED: String = "${prefix}_SURVEY_WAS_SKIPPED"
    const val NOTES_WERE_SKIPPED: String = "${prefix}_NOTES_WERE_SKIPPED"

    const val TRY_LOGOUT_OK_DISPATCHED: String = "${prefix}_TRY_LOGOUT_OK_DISPATCHED"

    /**
     * The value is the key FlowModelConsts_CONSENT_FORM_URL_COMPLETION_REGEX, not a regular
     * expression itself, and it differs from CONSENT_FORM_URL.
     */
    const val CONSENT_FORM_URL_COMPLETION_REGEX: String =
        "${prefix}_CONSENT_FORM_URL_COMPLETION_REGEX"

    const val SHOULD_DISMISS_EXIT_SURVEY: String = "SHOULD_DISMISS_EXIT_SURVEY"

    /**
     * A bare literal whose spelling, CHOOSEN, matches the constant name exactly.
     */
    const val LLM_QUESTION_CHOOSEN: String = "LLM_QUESTION_CHOOSEN"

    /**
     * These two flow types are bare literals equal to their names, unlike FLOW_TYPE, which is
     * prefixed.
     */
    const val ATTACH_EXAM_FLOW_TYPE: String = "ATTACH_EXAM_FLOW_TYPE"
    const val CONVERGE_HISTORY_FLOW_TYPE: String = "CONVERGE_HISTORY_FLOW_TYPE"
    const val RETRIEVED_SURVEY_CODE: String = "${prefix}_RETRIEVED_SURVEY_CODE"
    /**
     * Prefixed like most keys, giving FlowModelConsts_SMART_INTAKE_REFLECTION_MODAL.
     */
    const val SMART_INTAKE_REFLECTION_MODAL: String = "${prefix}_SMART_INTAKE_REFLECTION_MODAL"
}
