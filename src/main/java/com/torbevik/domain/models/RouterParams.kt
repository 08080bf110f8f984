/*
 * Collects string keys as compile-time constants so that code writing a value and code reading it
 * share one name instead of repeating literals. Because const vals are inlined where they are
 * used, changing a value changes the key everywhere compiled against it, and an entry stored
 * earlier under the old string is no longer found. The strings are case-sensitive and follow no
 * single style: most are snake_case, some camelCase, some upper case. A key must therefore be
 * matched exactly as written here.
 */
package com.torbevik.domain.models

object RouterParams {
    /**
     * Keys are compared by their string value, so two constants holding the same string refer to
     * the same entry in any one map or bundle.
     */
    const val QR_DATA = "qr_data"
    const val IS_FIRST_TIME_USE = "is_first_time_use"
    const val IS_PRACTICE_MODE = "is_practice_mode"
    const val BODY_AREA_NAME = "body_area_name"
    const val EDIT_MODE = "edit_mode"
    const val STEP_COUNT = "step_count"
    const val TUTORIAL_NAME = "tutorial_name"
    const val IS_AUTHORIZED = "is_authorized"
    const val LOCATION_GPS = "location_gps"
    const val LOCATION_ADDRESS = "location_address"
    const val EXTERNAL_URI = "external_uri"
    const val SUB_TITLE = "sub_title"
    const val SAVE_VIDEO_TIMESTAMP = "save_video_timestamp"
    const val IS_CONNECTED = "is_connected"
    const val COUNTRY_ENTRY = "country_entry"
    const val COUNTRY_STATE = "country_state"
    const val IS_ONBOARDING_FLOW = "is_onboarding_flow"
    const val FROM_ONBOARDING_HUB = "from_onboarding_hub"
    const val USERNAME = "username"
    const val PASSWORD = "password"
    const val STATE = "state"
    /**
     * Uses camelCase, unlike the snake_case keys around it, so a lookup written as
     * "is_training_flow" would miss it.
     */
    const val IS_TRAINING_FLOW = "isTrainingFlow"
    const val DISPATCHED_FROM_WHAT_TO_DO = "dispatched_from_what_to_do"
    const val ORGANIZATION_LOCATION_ID = "organization_location_id"
    const val BINARY_CONDITION_VALUE = "binary_condition_value"
    const val JSON_BODY = "json_body"
    const val JSON_EXTRAS = "json_extras"
    /**
     * The value is upper case and equals the constant name, unlike most keys here.
     */
    const val IS_TELADOC = "IS_TELADOC"
    const val IS_FROM_REGISTRATION = "is_from_registration"
    const val PERMISSIONS = "permissions"
    const val ROAD_NEXT = "road_next"
    const val OPEN_ID_CONNECT_ORGANIZATION_CODE = "oic_organization_code"
    const val IS_SMART_CHECKUP = "IS_SMART_CHECKUP"
    const val LOGIN_WITH_APP = "login_with_app"
    /**
     * Another camelCase value, so it must not be rewritten in snake_case.
     */
    const val IS_MOBILE_TOKEN = "isMobileToken"
    const val PHONE_NUMBER = "phone_number"
    const val ZIP_CODE = "zip_code"
    const val COUNTRY_CODE = "country_code"
    const val SERVICE_LINE_ID = "service_line_id"
    const val ALL_SYMPTOMS = "all_symptoms"
    const val USER_SHARE_MEDICAL_HISTORY = "user_share_medical_history"
    const val IS_HOTSPOT_MODE = "is_hotspot_mode"
    const val EXAM_IDS = "exam_ids"
    const val PATIENT_ID = "patient_id"
    const val IS_INTEGRATION_ENABLED = "is_integration_enabled"
    const val SESSION_ID = "session_id"
    const val ENCOUNTER_ID = "encounter_id"
    /**
     * Holds the same string as ANALYTICS_ACTION, so putting both in one map makes the later write
     * replace the earlier one.
     */
    const val ACTION = "action"
    const val USER_ACCEPTED_ALL_TERMS = "user_accepted_all_terms"
    const val TERMS_CATEGORIES_ACCEPTED = "terms_categories_accepted"
    const val OLD_PASSWORD = "old_password"
    const val IS_POPPED_BY_PLATFORM_DELEGATE = "is_popped_by_platform_delegate"
    const val VISIT_ID = "visit_id"
    const val VIDEO_URL = "video_url"
    const val BAR_TITLE = "bar_title"
    const val ENABLE_BACK_BUTTON = "enable_back_button"
    const val ENABLE_AMWELL = "enable_amwell"
    const val AMWELL_TOKEN = "amwell_token"
    const val AMWELL_SELECTED_STATE_NAME = "amwell_selected_state_name"
    const val AMWELL_PRACTICES_COUNT = "amwell_practices_count"
    const val AMWELL_ONLY_VIEW_LEGAL_TEXTS = "amwell_only_view_legal_texts"
    const val AMWELL_INIT_SDK_ERROR_CODE = "amwell_init_sdk_error_code"
    const val RESULT_CODE_OK = "result_code_ok"
    const val DIRECTION_BACK = "direction_back"
    const val FAIL = "fail"
    const val PREFERRED_FLOW_RETURN_URL = "PREFERRED_FLOW_RETURN_URL"
    const val SKIP_FIRST_TIME_FLOW = "skip_first_time_flow"
    const val SCREEN_KEY = "screen_key"
    const val PROF_MODE = "prof_mode"
    const val SURVEY_CODE = "survey_code"

    const val STEP_NUMBER = "step_number"
    /**
     * The value is the short string "url", not the constant's name, so a reader must look up "url"
     * exactly.
     */
    const val EXTERNAL_LINK_URL = "url"
    const val PRE_SELECTED_PROVIDER_ID = "pre_selected_provider_id"
    /**
     * Both patient name keys use upper-case values equal to their names, unlike EMAIL below.
     */
    const val PATIENT_FIRST_NAME = "PATIENT_FIRST_NAME"
    const val PATIENT_LAST_NAME = "PATIENT_LAST_NAME"
    const val EMAIL = "email"
    /**
     * The four scheduled-visit keys all use camelCase values.
     */
    const val SCHEDULED_PATIENT_ID = "scheduledPatientId"
    const val SCHEDULED_PATIENT_NAME = "scheduledPatientName"
    const val SCHEDULED_VISIT_DATE = "scheduledVisitDate"
    const val SCHEDULED_VISIT_TIME = "scheduledVisitTime"

    const val VISIT_AMWELL_NOTE_NOTIFICATION = "visit_amwell_note_notification"

    // Analytics Params
    const val ANALYTICS_ACTION = "action"
    /**
     * These analytics keys use camelCase or plain values, and ANALYTICS_ACTION above equals
     * ACTION.
     */
    const val ANALYTICS_CATEGORY = "category"
    const val ANALYTICS_PAGE_NAME = "pageName"
    const val ANALYTICS_ACTION_NAME = "actionName"
    const val ANALYTICS_SCREEN_NAME = "screenName"

    const val CLINICIAN_NAME = "clinicianName"

    const val MODULE_ID = "moduleId"
    const val ORGANIZATION_TEXT_OVERRIDES = "organization_text_overrides"
    const val TEXT_OVERRIDE_CONTENT = "content"
    const val BEFORE_SHOW_POPUP_ACTION = "beforeShowPopupAction"
    const val WITHOUT_DISMISS = "withoutDismiss"
    const val TITLE = "title"
    const val USER_ID = "userId"
    const val MERGED_EXAM_DIC = "merged_exam_dic"
    const val CLINICIAN_ID = "clinician_id"
    const val EXAMS_COUNT = "exams_count"
    const val EXAM_TYPE = "exam_type"
    /**
     * Differs from PATIENT_ID ("patient_id") only in spelling, so the two are separate entries,
     * and a value written under one is not found under the other.
     */
    const val PATIENT_ID_NO_UNDERSCORE = "patientId"
    const val IS_REQUIRED = "is_required"
    const val LOBBY_CATEGORY = "lobby_category"
    const val LOBBY_CHECKUP = "lobby_checkup"
    const val ADDITIONAL = "additional"
    const val CAN_WAIT_FOR_GPS = "can_wait_for_gps"
    const val TASK_ID = "task_id"
    const val NOTIFICATION_DATA = "notification_data"
    const val NOTIFICATION_TITLE = "notification_title"
    const val NOTIFICATION_MESSAGE = "notification_message"
    const val NOTIFICATION_ANALYTICS_DATA = "notification_analytics_data"
    const val SHOW_SKIP_BUTTON = "show_skip_button"
    const val CHECK_TASKS_FINISHED = "check_tasks_finished"
    const val OPENED_FROM_NOTIFICATIONS = "opened_from_notifications"
    const val FINISH_URL = "finish_url"

    const val SKIP_NOTIFICATION_CHECK = "skip_notification_check"
    /**
     * Upper-case value equal to its constant name.
     */
    const val VISIT_SUMMARY_ENCOUNTER_ID = "VISIT_SUMMARY_ENCOUNTER_ID"

    const val DISCARD_URL = "discard_url"

    /**
     * STEP_ID, STEP_NUMBER and STEP_COUNT are three separate keys with different strings, not
     * aliases.
     */
    const val STEP_ID ="step_id"
    const val RETURN_TO_SCREEN ="return_to_screen"

    const val NEXT_BUTTON_TEXT = "next_button_text"
    const val CLOSE_ON_FINISH = "close_on_finish"

    const val GENERAL_TEXT_OVERRIDES = "general_text_overrides"
    const val JOIN_VISIT_NOISY_ALERT_TITLE = "join_visit_noisy_alert_title"
    const val JOIN_VISIT_NOISY_ALERT_MESSAGE = "join_visit_noisy_alert_message"
    const val JOIN_VISIT_NOISY_ALERT_SHOW_RINGER_STYLE = "join_visit_noisy_alert_show_ringer_style"
    const val JOIN_VISIT_NOISY_ALERT_DONT_CONTINUE_FLOW = "join_visit_noisy_alert_dont_continue_flow"

    /**
     * Mixed-case values such as "is_CCM_exam" must be matched with the same capitals, since keys
     * are case-sensitive.
     */
    const val IS_CCM_EXAM = "is_CCM_exam"
    const val IS_RPM_EXAM = "is_RPM_exam"

    const val PARTNER_ORGANIZATION_ID = "partner_organization_id"

    const val UPDATE_TYTO_NOTIFICATION = "update_tyto_notification"
    /**
     * Upper-case value equal to its constant name.
     */
    const val WEBRTC_TESTER_CHIME_TEST_ON = "WEBRTC_TESTER_CHIME_TEST_ON"

    const val MIME_TYPE = "mime_type"
}
