package com.torbevik.domain.models

/**
 * Being an object holding only const members, it is never instantiated with state; callers read
 * RouterMap.NAME or import the constant directly.
 */
object RouterMap {
    const val OPEN_PARTNER_APP = "tyto://openPartnerApp"
    /**
     * Not an extension of OPEN_PARTNER_APP: the host text differs ("openPartnerApp" versus
     * "open_partner_app_without_logout"), so neither string starts with the other.
     */
    const val OPEN_PARTNER_APP_WITHOUT_LOGOUT = "tyto://open_partner_app_without_logout"
    const val OPEN_INBOX_FOR_DL_PATIENT_ACTION_URL = "tyto://open_inbox_dl_patient"
    const val OPEN_ACADEMY_ACTION_URL = "tyto://start_academy"
    const val START_PRACTICE_ACTION_URL = "tyto://start_practice"
    /**
     * This and the next two constants reuse the "main" host and pick a screen with extra_screen.
     * PATIENT_LIST_EDIT_MODE_URL joins a second parameter with "&", giving two pairs,
     * extra_screen=patient_list and edit_mode=true, where "true" is text inside the string, not a
     * Boolean.
     */
    const val PATIENT_LIST_MAIN_URL = "tyto://main?extra_screen=patient_list"
    const val PATIENT_LIST_EDIT_MODE_URL = "tyto://main?extra_screen=patient_list&edit_mode=true"
    const val TRAINING_PATIENT_LIST_MAIN_URL = "tyto://main?extra_screen=training_patient_list"
    const val MAIN_SCREEN_ACTION_URL_WITH_CLEAR_STATE = "tyto://main_screen_with_clear_state"
    const val PATIENT_LIST_ACTION_URL = "tyto://patient_list"
    const val SMART_CHECKUP_ACTION_URL = "tyto://smart_checkup"
    const val START_VISIT_FOLLOWUP_ACTION_URL = "tyto://start_visit_followup"
    const val NIGHT_LIGHT_URL = "tyto://night_light"
    const val VIDEO_TUTORIALS_URL = "tyto://video_tutorials"
    /**
     * MY_EXAMS_URL, MAIN_HOME_TAB_URL and DASHBOARD_TAB_URL share the "main" host and differ only
     * in the active_feeds_tab value (lastExamsTab, feedTab, dashboardTab); these values are
     * camelCase while extra_screen values on the same host are snake_case, and the exact case is
     * part of each value.
     */
    const val MY_EXAMS_URL = "tyto://main?active_feeds_tab=lastExamsTab"
    const val USER_MANUAL_URL = "tyto://user_manual"
    /**
     * The "{tutorial_name}" segment is stored literally; this object performs no substitution, so
     * whatever produces a concrete link must replace it.
     */
    const val ACTION_PLAY_VIDEO_TUTORIAL = "tyto://playVideoTutorial/{tutorial_name}"
    const val MAIN_HOME_TAB_URL = "tyto://main?active_feeds_tab=feedTab"
    const val MAIN_NEW_TASK = "tyto://main_new_task"
    const val DASHBOARD_TAB_URL = "tyto://main?active_feeds_tab=dashboardTab"
    const val OFFLINE_EXAM = "tyto://offline_exam"
    /**
     * The three OFFLINE_EXAM_RETRY_* constants and OFFLINE_EXAM_CONNECT_RETRY live under the
     * "flow/navigation" path rather than a host of their own, while OFFLINE_EXAM itself is the
     * separate host "offline_exam".
     */
    const val OFFLINE_EXAM_RETRY_EXTERNAL_ONLY =
        "tyto://flow/navigation/offline_exam_retry_external_only"
    const val OFFLINE_EXAM_RETRY_FINISH_EXAM_ON_TD =
        "tyto://flow/navigation/offline_exam_retry_finish_exam_on_td"
    const val OFFLINE_EXAM_RETRY_DISCARD_TO_WHAT_TO_DO_NEXT =
        "tyto://flow/navigation/offline_exam_retry_discard_to_what_to_do_next"
    const val OFFLINE_EXAM_CONNECT_RETRY =
        "tyto://flow/navigation/offline_exam_connect_retry"
    const val PREPARE_OFFLINE_EXAM = "tyto://prepare_offline_exam"
    const val WHAT_TO_DO_NEXT = "tyto://what_to_do_next"
    const val EXAM_PREPARE_ONLINE = "tyto://exam_prepare_online"
    const val EXAM_PREPARE_OFFLINE = "tyto://exam_prepare_offline"
    const val EXAM_PREPARE_ONLINE_SUPPORT = "tyto://exam_prepare_online_support"
    const val EXAM_PREPARE_ONLINE_QUICK_CREATE_VISIT = "tyto://exam_prepare_online_quick_create_visit"
    const val REQUEST_PERMITION = "tyto://request_permition"
    const val ACTION_ADD_PATIENT = "tyto://add_patient"
    const val OPEN_ID_CONNECT_TRY_AUTH = "tyto://open_id_connect_try_auth"
    const val OPEN_ID_CONNECT_SAVE_SUCCESSFUL_LOGIN_BROWSER =
        "tyto://open_id_connect_save_successful_login_browser"
    const val OPEN_EXTERNAL_APP = "tyto://open_external_app"
    const val OPEN_EXTERNAL_LINK = "tyto://open_external_link"
    const val LOCAL_EXAM_URL = "tyto://localExam"
    const val GO_BACK = "tyto://go_back"
    const val POP_TO = "tyto://pop_to"
    const val OPEN_LINK_IN_EXTERNAL_APP_ALLOW_CRASH =
        "tyto://open_external_app_allow_crash"

    const val BLE_PAIRING_ACTION_URL = "tyto://ble_pairing"
    /**
     * The pairing hosts mix separators: "medm_pulse_oximeter_pair" uses underscores,
     * "medm-ws_pair" and "medm-bp_pair" mix a hyphen and an underscore, and "medm-spirometer-pair"
     * uses only hyphens, so each value has to be copied exactly rather than built from a shared
     * pattern.
     */
    const val MEDM_PULSE_OXIMETER_PAIR_ACTION_URL =
        "tyto://medm_pulse_oximeter_pair"
    const val MEDM_PAIR_WEIGHT_SCALE_ACTION_URL = "tyto://medm-ws_pair"
    const val MEDM_PAIR_BLOOD_PRESSURE_ACTION_URL =
        "tyto://medm-bp_pair"
    const val MEDM_PAIR_SPIROMETER_ACTION_URL =
        "tyto://medm-spirometer-pair"
    const val SHOW_EXTERNAL_INSTRUCTIONS_ACTION_URL =
        "tyto://show_external_instructions"
    const val START_OFFLINE_FOR_DL_PATIENT_ACTION_URL = "tyto://start_offline_dl"
    const val LANGUAGE_SETTINGS_ACTION_URL = "tyto://language_selection"
    const val AMWELL_PHARMACY_ENTER = "tyto://amwell/pharmacy_enter"
    const val OCR_CAMERA_ACTION_URL = "tyto://ocr_camera_action_url"
    const val SYSTEM_VIEW = "tyto://external_uri/{external_uri}"
    const val OPEN_FEEDS_SCHEDULED_VISIT = "tyto://open_feeds_scheduled_visit/{scheduledPatientId}"
    const val JOIN_VISIT_ALERT_SCREEN = "tyto://join_visit_alert_screen"
    const val TD_CONNECTION_LOST_DURING_OFFLINE =
        "tyto://exam_refection/connectionToTdLost"
    const val PROGRAM_TASKS = "tyto://program_tasks"
    const val ACTION_REPORT_ANALYTICS_PAGE_VIEW =
        "tyto://reportPageView/{pageName}"
    const val ACTION_REPORT_ANALYTICS_ACTION =
        "tyto://reportAnalyticsWithActionName/{actionName}/withCategory/{category}/andAction/{action}"
    /**
     * Equal to ACTION_REPORT_ANALYTICS_ACTION followed by "/screenName/{screenName}", so it has
     * four placeholders instead of three; since the shorter template is a leading substring of
     * this one, the two differ only in path length.
     */
    const val ACTION_REPORT_ANALYTICS_ACTION_WITH_SCREEN =
        "tyto://reportAnalyticsWithActionName/{actionName}/withCategory/{category}/andAction/{action}/screenName/{screenName}"
    const val OFFLINE_EXAM_NAVIGATION = "tyto://offline_exam_navigation"

    //screens
    const val SPLASH = "tyto://splash"
    /**
     * Entries from here on sit under screen headings, but the headings only group by position: the
     * host decides a value's family, and the exam, ccm and registration_flow families are each
     * spread across more than one heading.
     */
    const val REGISTRATION = "tyto://registration_flow"
    const val LOGIN = "tyto://login"
    const val DEEP_LINK_LOGIN = "tyto://deep_link_login"
    /**
     * The sign-up controller next/back actions sit under "flow/navigation/sign_up_controller",
     * whereas the billing web-view controller actions that follow use their own host
     * "billing_web_view_controller", so the two controller families do not share a path layout.
     */
    const val SIGN_UP_CONTROLLER_NEXT = "tyto://flow/navigation/sign_up_controller/next"
    const val SIGN_UP_CONTROLLER_BACK = "tyto://flow/navigation/sign_up_controller/back"
    const val BILLING_WEB_VIEW_CONTROLLER_NEXT = "tyto://billing_web_view_controller/next"
    const val BILLING_WEB_VIEW_CONTROLLER_BACK = "tyto://billing_web_view_controller/back"
    const val BILLING_WEB_VIEW_CONTROLLER_EXIT_TO_MAIN = "tyto://billing_web_view_controller/exit_to_main"
    const val BILLING_PRE_PAYMENT_CONTROLLER_IMAGE_LOADED_FAIL = "tyto://welcome_exclusive_state/image/fail"
    const val BILLING_PRE_PAYMENT_CONTROLLER_IMAGE_LOADED_SUCCESS = "tyto://billing_pre_payment_controller/image/success"
    const val FORGOT_PASSWORD = "tyto://forgot_password"
    const val PROFILE = "tyto://profile"
    const val PERSONAL_SETTINGS = "tyto://personal_settings"
    const val ABOUT = "tyto://about"
    const val LIVE_CHAT = "tyto://live_chat"
    const val DEBUG_SETTINGS = "tyto://debug_settings"
    const val TEST_CONNECTION = "tyto://web_rtc_test"
    const val CONFERENCE_SESSION = "tyto://conference_session"
    const val ONLINE_SESSION = "tyto://online_session"
    /**
     * PAIRING_SCREEN is the parent path of SHOW_TD_CONNECTION, which adds the segment
     * "show_td_connection".
     */
    const val PAIRING_SCREEN = "tyto://pairing_screen"
    const val SHOW_TD_CONNECTION = "tyto://pairing_screen/show_td_connection"
    const val PRE_PAIRING_WELCOME = "tyto://pre_pairing_welcome"

    //WIZARD screens
    const val WIZARD = "tyto://wizard"
    const val WIZARD_PRE_PAIRING = "tyto://wizard?wizard_type=pre_pairing"
    const val WIZARD_PAIRING = "tyto://wizard?wizard_type=pairing"
    const val WIZARD_CCM_START_EXAM_FIRST_TIME = "tyto://wizard?wizard_type=ccm_first_time"
    const val WIZARD_CCM_ONBOARDING = "tyto://wizard?wizard_type=ccm_onboarding"
    const val WIZARD_FIRST_TIME_USE_HOW_TO = "tyto://wizard?wizard_type=first_time_use_how_to"
    const val WIZARD_TRAINING_VISIT_VIDEO = "tyto://wizard?wizard_type=training_visit_video_wizard"

    //EXAM screens
    const val EXAM = "tyto://exam"
    const val EXAM_PATIENT_HISTORY = "tyto://exam_patient_history"
    const val EXAM_FORWARD_EXAM = "tyto://exam?extra_screen=FORWARD_EXAM"

    const val EXAM_ATTACHMENTS_PREVIEW_REFLECTION =
        "tyto://exam?extra_screen=ATTACHMENTS_PREVIEW_REFLECTION"

    const val EXAM_TD_REFLECTION = "tyto://exam?extra_screen=exam_td_reflection"

    const val EXAM_TD_PROF_REFLECTION = "tyto://exam?extra_screen=exam_td_prof_reflection"

    const val EXAM_INTERNAL_OFFLINE_SYMPTOMS_SURVEY =
        "tyto://exam?extra_screen=exam_internal_offline_symptoms_survey"

    const val EXAM_INTERNAL_OFFLINE_SYMPTOMS_MESSAGE =
        "tyto://exam?extra_screen=exam_internal_offline_symptoms_message"

    const val EXAM_INTERNAL_SYMPTOMS_SURVEY =
        "tyto://exam?extra_screen=exam_internal_symptoms_survey"

    const val EXAM_INTERNAL_SYMPTOMS_MESSAGE =
        "tyto://exam?extra_screen=exam_internal_symptoms_message"

    const val EXAM_POST_VISIT_SURVEY_MESSAGE =
        "tyto://exam?extra_screen=exam_post_visit_survey_message"

    const val EXAM_POST_VISIT_SURVEY_SURVEY =
        "tyto://exam?extra_screen=exam_post_visit_survey_survey"

    const val EXAM_OFFLINE_INTEGRATION =
        "tyto://exam?extra_screen=exam_offline_integration"

    const val EXAM_SHARE_WITH_FRIEND_ACTIVE_SHARED_EXAMS =
        "tyto://exam?extra_screen=exam_share_with_friend_active_shared_exams"

    const val EXAM_SHARE_WITH_FRIEND_INPUT_SCREEN =
        "tyto://exam?extra_screen=exam_share_with_friend_input_screen"

    const val EXAM_SHARE_WITH_FRIEND_COMPLETED_SCREEN =
        "tyto://exam?extra_screen=exam_share_with_friend_completed_screen"

    const val GENERAL_IMPRESSION = "tyt://general_impression"

    const val EXAM_GENERAL_IMPRESSION_VIDEO = "tyto://exam?extra_screen=GENERAL_IMPRESSION_VIDEO"

    const val GENERAL_IMPRESSION_RECORD_VIDEO = "tyt://general_impression_record_video"

    const val GENERAL_IMPRESSION_REVIEW_VIDEO = "tyt://general_impression_review_video"

    /**
     * The four wait_for_step_complete constants share that host and differ only in the last
     * segment (tryAgainUploadGeneralImpression, continueWithoutVideo, continue, continueWaiting);
     * "continue" is a leading substring of both continueWaiting and continueWithoutVideo.
     */
    const val FAILED_TO_UPLOAD_GENERAL_IMPRESSION_VIDEO_TRY_AGAIN =
        "tyto://wait_for_step_complete/tryAgainUploadGeneralImpression"
    const val FAILED_TO_UPLOAD_GENERAL_IMPRESSION_VIDEO_CONTINUE_WITHOUT_VIDEO =
        "tyto://wait_for_step_complete/continueWithoutVideo"
    const val WAIT_FOR_STEPS_TO_COMPLETE_CONTINUE =
        "tyto://wait_for_step_complete/continue"
    const val WAIT_FOR_STEPS_TO_COMPLETE_CONTINUE_WAITING =
        "tyto://wait_for_step_complete/continueWaiting"
    /**
     * These academy actions are bare hosts; ACADEMY_NEW_SPLASH and ACADEMY_SPLASH are different
     * hosts, and the academy flow that uses extra_screen is ACADEMY_NEW_FLOW further down.
     */
    const val ACADEMY_NEW_SPLASH = "tyto://academy_new_splash"
    const val ACADEMY_MOVE_BACK = "tyto://academy_move_back"
    const val ACADEMY_MOVE_FORWARD = "tyto://academy_move_forward"
    const val ACADEMY_CONGRATS = "tyto://academy_congrats"
    const val EXAM_TUTORIAL_LOBBY = "tyto://exam_tutorial_lobby"


    const val HELP_TUTORIAL = "tyto://help"

    const val GENERAL_FLOW_HOLDER = "tyto://general_flow_holder"

    const val RESTART = "tyto://restart"

    /**
     * The placeholder here is named patient_id, as in CCM_DASHBOARD_VIEW_MEDICATIONS, while
     * SHOW_DIARY, SHOW_TRENDS and others use patientId; the name inside the braces is part of the
     * value and must be used exactly as written.
     */
    const val CHOOSE_SHARE_EXAMS = "tyto://choose_share_exams/{patient_id}"

    const val EXAM_CONFIRM_AUTH_PARTNER_ORGANIZATION =
        "tyto://exam?extra_screen=confirm_auth_partner_organization"

    const val AMWELL_SELECT_INSURER = "tyto://exam?extra_screen=amwell_select_insurer"

    /**
     * MY_PHYSICIANS is the bare host "my_physicians", while the MY_PHYSICIANS_* screens below are
     * extra_screen keys on the exam host, not on "my_physicians".
     */
    const val MY_PHYSICIANS = "tyto://my_physicians"

    const val MY_PHYSICIANS_LIST = "tyto://exam?extra_screen=my_physicians_list"

    const val MY_PHYSICIANS_LEARN_MORE = "tyto://exam?extra_screen=my_physicians_learn_more"

    const val MY_PHYSICIANS_SHARE_WITH = "tyto://exam?extra_screen=my_physicians_share_with"

    const val MY_PHYSICIANS_SHARE_SUCCESS = "tyto://exam?extra_screen=my_physicians_share_success"

    const val MY_PHYSICIANS_UPDATE = "tyto://exam?extra_screen=my_physicians_update"

    const val BLE_PAIRING_SCREEN = "tyto://exam?extra_screen=pairing"

    /**
     * AMWELL_CHOOSE_STATE, like AMWELL_SHIPPING_ADDRESS and AMWELL_VISIT_PROFILE_PREVIEW, sits on
     * the registration_flow host, while the other AMWELL_* screens sit on exam;
     * AMWELL_PHARMACY_ENTER uses yet another path, "amwell/pharmacy_enter".
     */
    const val AMWELL_CHOOSE_STATE = "tyto://registration_flow?extra_screen=amwell_choose_state"
    const val AMWELL_READ_PHONE_STATE_PERMISSION_SCREEN =
        "tyto://exam?extra_screen=amwell_read_phone_state_permission_screen"
    const val AMWELL_VISIT_DETAILS = "tyto://exam?extra_screen=amwell_visit_details"
    const val AMWELL_INSERT_SUBSCRIPTION_CODE =
        "tyto://exam?extra_screen=amwell_insert_subscription_code"
    const val AMWELL_PHARMACY = "tyto://exam?extra_screen=amwell_pharmacy"
    const val AMWELL_PAYMENT = "tyto://exam?extra_screen=amwell_payment"
    const val AMWELL_CREATE_UPDATE_PAYMENT =
        "tyto://exam?extra_screen=amwell_create_update_payment"
    const val AMWELL_INSERT_SUBSCRIBERS_DETAILS =
        "tyto://exam?extra_screen=amwell_insert_subscribers_details"
    const val AMWELL_OUTSTANDING_DISCLAIMER = "tyto://exam?extra_screen=amwell_outstanding_disclaimer"
    const val AMWELL_SHIPPING_ADDRESS = "tyto://registration_flow?extra_screen=amwell_shipping_address"
    const val AMWELL_WAITING_ROOM = "tyto://exam?extra_screen=amwell_waiting_room"


    /**
     * GENERAL_CONSENT_SCREEN and its controller actions all live under "flow/navigation"; the
     * discard, next and back actions are separate path names joined by underscores, not extra
     * segments below the screen path.
     */
    const val GENERAL_CONSENT_SCREEN = "tyto://flow/navigation/general_consent_screen"
    const val GENERAL_CONSENT_CONTROLLER_DISCARD =
        "tyto://flow/navigation/general_consent_controller_discard"
    const val GENERAL_CONSENT_CONTROLLER_NEXT =
        "tyto://flow/navigation/general_consent_controller_next"
    const val GENERAL_CONSENT_CONTROLLER_BACK =
        "tyto://flow/navigation/general_consent_controller_back"
    const val REQUEST_PERMISSIONS_GENERALIMPRESSION_SKIP =
        "tyto://flow/navigation/request_permissions_generalImpression_skip"
    /**
     * Uses "flow/clinician" rather than "flow/navigation", and is a different value from the bare
     * GO_BACK host.
     */
    const val CLINICIAN_GO_BACK = "tyto://flow/clinician/go_back"
    const val START_LLM_CHAT = "tyto://start_llm_chat"

    /**
     * CCM is the bare host for this family; most CCM_* constants add an extra_screen key to it,
     * while CCM_START_ONBOARDING, CCM_START_PATIENTS_OPT_IN, CCM_RESUME_ASTHMA_HUB and
     * CCM_SHOW_MEDICAL_CONDITION_SURVEY use "ccm/" path segments instead, and the dismiss and
     * show-survey constants use hosts that do not begin with "ccm" at all.
     */
    const val CCM = "tyto://ccm"
    const val CCM_CALENDAR = "tyto://ccm?extra_screen=ccm_calendar"
    const val CCM_CHOOSE_REMINDER_TYPE = "tyto://ccm?extra_screen=ccm_choose_reminder_type"
    const val CCM_MEDICATION_INITIAL = "tyto://ccm?extra_screen=ccm_medication_initial"
    const val CCM_REMINDER_CHOOSE_EXAM_TYPE = "tyto://ccm?extra_screen=ccm_reminder_choose_exam_type"
    const val CCM_REMINDER_FREQUENCY = "tyto://ccm?extra_screen=ccm_reminder_frequency"
    const val CCM_REMINDER_SUMMARY = "tyto://ccm?extra_screen=ccm_reminder_summary"
    const val CCM_REMINDERS_LIST = "tyto://ccm?extra_screen=ccm_reminders_list"
    const val CCM_REMINDER = "tyto://ccm?extra_screen=ccm_reminder"
    const val CCM_VIEW_ACTION_PLAN = "tyto://ccm?extra_screen=ccm_view_action_plan"
    const val CCM_CARE_CENTER_SETTINGS = "tyto://ccm?extra_screen=ccm_care_center_settings"
    const val CCM_OPEN_CARE_CENTER_SETTINGS = "tyto://ccm_open_care_center_settings"
    const val CCM_START_ONBOARDING = "tyto://ccm/start_onboarding"
    const val CCM_START_PATIENTS_OPT_IN = "tyto://ccm/start_patients_opt_in"
    const val CCM_RESUME_ASTHMA_HUB = "tyto://ccm/resume_asthma_hub"
    const val CCM_DISMISS_ONBOARDING_CELL = "tyto://dismiss_onboarding_cell"
    const val CCM_DISMISS_OPT_IN_CELL = "tyto://dismiss_opt_in_cell"
    const val CCM_SHOW_SURVEY = "tyto://show_ccm_survey/{task_id}"
    const val CCM_SURVEY_INSIGHTS_SCREEN = "tyto://ccm?extra_screen=survey_insights_screen"
    const val CCM_SURVEY_MESSAGE = "tyto://ccm?extra_screen=ccm_survey_message"
    const val CCM_SURVEY_SURVEY = "tyto://ccm?extra_screen=ccm_survey_survey"
    /**
     * Despite the CCM prefix in their names, the three CCM_LIGHT_TOKEN_* screens sit on the
     * push_notification_survey host. This one and CCM_SURVEY_INSIGHTS_SCREEN share the key
     * survey_insights_screen and differ only in host.
     */
    const val CCM_LIGHT_TOKEN_SURVEY_INSIGHTS_SCREEN = "tyto://push_notification_survey?extra_screen=survey_insights_screen"
    const val CCM_LIGHT_TOKEN_SURVEY_MESSAGE = "tyto://push_notification_survey?extra_screen=ccm_light_token_survey_message"
    const val CCM_LIGHT_TOKEN_SURVEY_SURVEY = "tyto://push_notification_survey?extra_screen=ccm_light_token_survey_survey"
    const val CCM_SHOW_MEDICAL_CONDITION_SURVEY = "tyto://ccm/show_ccm_medical_conditions_survey"
    /**
     * PUSH_NOTIFICATION_SURVEY is the bare host that the three CCM_LIGHT_TOKEN_* screens above and
     * the two PUSH_NOTIFICATION_SURVEY_* screens below extend with an extra_screen key.
     */
    const val PUSH_NOTIFICATION_SURVEY = "tyto://push_notification_survey"
    const val PUSH_NOTIFICATION_SURVEY_SURVEY = "tyto://push_notification_survey?extra_screen=push_notification_survey_survey"
    const val PUSH_NOTIFICATION_SURVEY_MESSAGE = "tyto://push_notification_survey?extra_screen=push_notification_survey_message"
    const val POST_VISIT_SURVEY_SKIP = "tyto://post_visit_survey/skip"
    const val WAITING_ROOM = "tyto://waiting_room"
    const val CANCELLED_VISIT_SURVEY_SKIP = "tyto://cancelled_visit_survey/skip"
    const val ACTION_SET_USER_DOESNT_HAVE_DEVICE = "tyto://setUserDoesntHaveDevice"
    const val INTERNAL_OFFLINE_SYMPTOMS_SKIP = "tyto://internal_offline_symptoms/skip"
    const val INTERNAL_SYMPTOMS_SKIP = "tyto://internal_symptoms/skip"
    const val HEALTH_TOOLS_ADD_FAMILY_MEMBER = "tyto://health_tools_add_family_member"
    /**
     * The REGISTRATION_FLOW_* screens put an upper-case key in extra_screen on the
     * registration_flow host, the same text as REGISTRATION.
     * REGISTRATION_FLOW_PREVIEW_CONTROLLER_DISCARD is instead a flow/navigation action, and
     * REGISTRATION_START is a separate host.
     */
    const val REGISTRATION_FLOW_APPROVE_USER = "tyto://registration_flow?extra_screen=APPROVE_USER"
    const val REGISTRATION_FLOW_BIRTHDAY = "tyto://registration_flow?extra_screen=BIRTHDAY"
    const val REGISTRATION_FLOW_CHOOSE_COUNTRY =
        "tyto://registration_flow?extra_screen=CHOOSE_COUNTRY"
    const val REGISTRATION_FLOW_CHOOSE_INSURER =
        "tyto://registration_flow?extra_screen=CHOOSE_INSURER"
    const val REGISTRATION_FLOW_CHOOSE_STATE = "tyto://registration_flow?extra_screen=CHOOSE_STATE"
    const val REGISTRATION_FLOW_CHOOSE_ZIP_CODE =
        "tyto://registration_flow?extra_screen=CHOOSE_ZIP_CODE"
    const val REGISTRATION_FLOW_DEVICE_SERIAL =
        "tyto://registration_flow?extra_screen=DEVICE_SERIAL"
    const val REGISTRATION_FLOW_GENDER = "tyto://registration_flow?extra_screen=GENDER"
    const val REGISTRATION_FLOW_IDENTIFY_DEVICE =
        "tyto://registration_flow?extra_screen=IDENTIFY_DEVICE"
    const val REGISTRATION_FLOW_LOCATION = "tyto://registration_flow?extra_screen=LOCATION"
    const val REGISTRATION_FLOW_NAME = "tyto://registration_flow?extra_screen=NAME"
    const val REGISTRATION_FLOW_NEW_PATIENT = "tyto://registration_flow?extra_screen=NEW_PATIENT"
    const val REGISTRATION_FLOW_ORGANIZATION_CODE =
        "tyto://registration_flow?extra_screen=ORGANIZATION_CODE"
    const val REGISTRATION_FLOW_PATIENT_PROFILE_PREVIEW =
        "tyto://registration_flow?extra_screen=PATIENT_PROFILE_PREVIEW"
    const val REGISTRATION_FLOW_PHONE_NUMBER = "tyto://registration_flow?extra_screen=PHONE_NUMBER"
    const val REGISTRATION_FLOW_PHYSICAL_ADDRESS =
        "tyto://registration_flow?extra_screen=PHYSICAL_ADDRESS"
    const val REGISTRATION_FLOW_PROFESSIONAL_ID =
        "tyto://registration_flow?extra_screen=PROFESSIONAL_ID"
    const val REGISTRATION_FLOW_SCAN_DATA_MATRIX =
        "tyto://registration_flow?extra_screen=SCAN_DATA_MATRIX"
    const val REGISTRATION_FLOW_SELECT_PASSWORD =
        "tyto://registration_flow?extra_screen=SELECT_PASSWORD"
    const val REGISTRATION_FLOW_USERNAME = "tyto://registration_flow?extra_screen=USERNAME"
    const val REGISTRATION_FLOW_WELCOME = "tyto://registration_flow?extra_screen=WELCOME"
    const val REGISTRATION_FLOW_WELCOME_EXCLUSIVE_STATE =
        "tyto://registration_flow?extra_screen=WELCOME_EXCLUSIVE_STATE"
    /**
     * The key WEB_TOS also appears on the no_restring host in NO_RESTRING_WEB_TOS; only the host
     * separates the two values.
     */
    const val REGISTRATION_FLOW_WEB_TOS = "tyto://registration_flow?extra_screen=WEB_TOS"
    const val REGISTRATION_FLOW_EMAIL = "tyto://registration_flow?extra_screen=EMAIL"
    const val REGISTRATION_FLOW_EMAIl_VERIFICATION =
        "tyto://registration_flow?extra_screen=EMAIL_VERIFICATION"
    const val REGISTRATION_FLOW_PROFILE_PREVIEW =
        "tyto://registration_flow?extra_screen=PROFILE_PREVIEW"
    const val AMWELL_VISIT_PROFILE_PREVIEW =
        "tyto://registration_flow?extra_screen=amwell_visit_profile_preview"
    const val REGISTRATION_FLOW_PREVIEW_CONTROLLER_DISCARD =
        "tyto://flow/navigation/registration_flow_preview_controller/discard"

    const val REGISTRATION_FLOW_CUSTOM_FIELD =
        "tyto://registration_flow?extra_screen=CUSTOM_FIELD"

    const val EXAM_ANALYZING = "tyto://exam?extra_screen=ANALYZING"

    const val OFFLINE_EXAM_RECOMMENDED_CHECKUPS_ANALYZING =
        "tyto://exam?extra_screen=OFFLINE_EXAM_RECOMMENDED_CHECKUPS_ANALYZING"

    const val EXAM_BILLING_PRE_PAYMENT =
        "tyto://exam?extra_screen=BILLING_PRE_PAYMENT"
    const val EXAM_BILLING_WEB_VIEW =
        "tyto://exam?extra_screen=BILLING_WEB_VIEW"
    const val EXAM_CHOOSE_INSURANCE_PLAN =
        "tyto://exam?extra_screen=exam_choose_insurance_plan"
    const val EXAM_CANCELLED_VISIT_SURVEY_SURVEY =
        "tyto://exam?extra_screen=exam_cancelled_visit_survey_survey"
    const val EXAM_CANCELLED_VISIT_SURVEY_MESSAGE =
        "tyto://exam?extra_screen=exam_cancelled_visit_survey_message"

    const val EXAM_CHOOSE_CLINICIAN =
        "tyto://exam?extra_screen=CHOOSE_CLINICIAN"
    const val MULTI_PROVIDERS_LIST = "tyto://multi_providers"
    const val PAIRING_WELCOME = "tyto://exam?extra_screen=pairing_welcome"
    const val NO_MEASUREMENT_SCREEN = "tyto://exam?extra_screen=no_measurement_screen"
    const val TRAINING_VISIT_WELCOME_SCREEN = "tyto://exam?extra_screen=training_visit_welcome_screen"
    const val EXAM_GENERAL_IMPRESSION = "tyto://exam?extra_screen=GENERAL_IMPRESSION"
    const val EXAM_GENERAL_IMPRESSION_RECORD_VIDEO = "tyto://exam?extra_screen=GENERAL_IMPRESSION_RECORD_VIDEO"
    const val EXAM_GENERAL_IMPRESSION_REVIEW_VIDEO = "tyto://exam?extra_screen=GENERAL_IMPRESSION_REVIEW_VIDEO"
    const val DEEPLINK_ENTER_WIFI_NAME = "tyto://deeplink/{userId}/{title}/{message}/wi-fi"
    const val DEEPLINK_ENTER_WIFI_PASSWORD =
        "tyto://deeplink/{userId}/{title}/{message}/wi-fi/{wifiName}"
    const val DEEPLINK_PERSONAL_SETTINGS = "tyto://deeplink/{userId}/{title}/{message}/unit_settings"
    const val DEEPLINK_SELECT_NETWORK_TYPE =
        "tyto://deeplink/{userId}/{title}/{message}/pairing"
    const val DEEPLINK_USER_MANUAL = "tyto://deeplink/{userId}/{title}/{message}/user_manual"
    const val DEEPLINK_ACADEMY = "tyto://deeplink/{userId}/{title}/{message}/academy"
    const val DEEPLINK_RESET_PASSWORD =
        "tyto://deeplink/{userId}/{title}/{message}/password_reset"
    /**
     * START_SESSION is a leading substring of START_SESSION_GO_BACK and START_SESSION_OFFLINE,
     * which add the segments "go_back" and "offline".
     */
    const val START_SESSION = "tyto://start_session"
    const val START_SESSION_GO_BACK = "tyto://start_session/go_back"
    const val START_SESSION_OFFLINE = "tyto://start_session/offline"
    /**
     * DEEPLINK_TURN_ON_HOT_SPOT ends at "/hot_spot" and this one adds "/{hotSpotName}";
     * DEEPLINK_TUTORIALS_PAGE and DEEPLINK_SPECIFIC_TUTORIAL likewise differ only by
     * "/{videoName}". Each pair differs in segment count, not in leading text.
     */
    const val DEEPLINK_PAIRING_ENTER_HOT_SPOT_PASSWORD =
        "tyto://deeplink/{userId}/{title}/{message}/hot_spot/{hotSpotName}"
    const val DEEPLINK_ADD_PATIENT =
        "tyto://deeplink/{userId}/{title}/{message}/add_patient"
    const val DEEPLINK_SPECIFIC_TUTORIAL =
        "tyto://deeplink/{userId}/{title}/{message}/tutorials/{videoName}"
    const val DEEPLINK_TUTORIALS_PAGE =
        "tyto://deeplink/{userId}/{title}/{message}/tutorials"
    const val DEEPLINK_SUPPORT_PAGE = "tyto://deeplink/{userId}/{title}/{message}/support_page"
    /**
     * Four placeholders in this order: userId, title, message and patientId.
     */
    const val DEEPLINK_START_VISIT = "tyto://deeplink/{userId}/{title}/{message}/start_visit/{patientId}"
    const val DEEPLINK_TURN_ON_HOT_SPOT =
        "tyto://deeplink/{userId}/{title}/{message}/hot_spot"
    const val DEEPLINK_LANGUAGE_SELECTION = "tyto://deeplink/{userId}/{title}/{message}/language_selection"
    /**
     * Uses its own host, "deeplink_scheduled_visit", with upper-case placeholder names
     * PATIENT_FIRST_NAME and PATIENT_LAST_NAME, and has none of the userId/title/message segments
     * of the other deeplink templates.
     */
    const val DEEPLINK_SCHEDULED_VISIT_FROM_EXTERNAL_LINK =
        "tyto://deeplink_scheduled_visit/{PATIENT_FIRST_NAME}/{PATIENT_LAST_NAME}"
    const val OPEN_FAQ_WITH_SESSION = "tyto://open_faq_with_session"

    const val DEVICE_PAIR = "tyto://device_pair"
    /**
     * DEVICE_PAIR plus the segment "/settings".
     */
    const val DEVICE_PAIR_IOS_COMPAT = "tyto://device_pair/settings"
    const val PERSONALIZE_FAMILY_PROFILE = "tyto://personalize_family_profile"

    /**
     * EXTERNAL_EXAM's variants choose a measurement screen with an upper-case extra_screen key
     * that need not match the constant name: EXTERNAL_EXAM_SPIROMETER carries SPIROMETRY, and
     * EXTERNAL_EXAM_SPO2 and EXTERNAL_EXAM_OXIMETER carry two different keys, SPO2 and OXIMETER.
     */
    const val EXTERNAL_EXAM = "tyto://external_exam"
    const val EXTERNAL_EXAM_WEIGHT = "tyto://external_exam?extra_screen=WEIGHT"
    const val EXTERNAL_EXAM_SPO2 = "tyto://external_exam?extra_screen=SPO2"
    const val EXTERNAL_EXAM_BLOOD_PRESSURE = "tyto://external_exam?extra_screen=BLOOD_PRESSURE"
    const val EXTERNAL_EXAM_SPIROMETER = "tyto://external_exam?extra_screen=SPIROMETRY"
    const val EXTERNAL_EXAM_BLOOD_GLUCOSE = "tyto://external_exam?extra_screen=BLOOD_GLUCOSE"
    const val EXTERNAL_EXAM_OXIMETER = "tyto://external_exam?extra_screen=OXIMETER"
    const val EXTERNAL_EXAM_MEDICAL_DOCUMENTS =
        "tyto://external_exam?extra_screen=MEDICAL_DOCUMENTS"
    const val EXTERNAL_EXAM_LAB_RESULTS = "tyto://external_exam?extra_screen=LAB_RESULTS"
    const val EXTERNAL_EXAM_OTHER = "tyto://external_exam?extra_screen=OTHER"

    const val EXTERNAL_EXAM_HOME = "tyto://external_exam_home"

    // medm sdk
    const val EXTERNAL_EXAM_MEDM_SPIROMETER = "tyto://external_exam_medm_spirometer"
    const val EXTERNAL_EXAM_MEDM_WEIGHT = "tyto://external_exam_medm_weight"
    const val EXTERNAL_EXAM_MEDM_PULSE_OXIMETER = "tyto://external_exam_medm_pulse_oximeter"
    const val EXTERNAL_EXAM_MEDM_BLOOD_PRESSURE = "tyto://external_exam_medm_blood_pressure"

    const val REQUEST_FULL_SCREEN_NOTIFICATIONS = "tyto://request_full_screen_notifications"

    // TOS
    const val NO_RESTRING = "tyto://no_restring"
    const val NO_RESTRING_WEB_TOS = "tyto://no_restring?extra_screen=WEB_TOS"
    const val TERMS_DETAILED = "tyto://no_restring?extra_screen=terms_detailed"
    const val TERMS_LIST = "tyto://exam?extra_screen=terms_list"
    const val TERMS_CATEGORIES = "tyto://exam?extra_screen=terms_categories"
    const val END_USER_AGREEMENT_TOS_PP = "tyto://exam?extra_screen=end_user_agreement_tos_pp"

    // Exam
    const val EXAM_NEW_TASK = "tyto://exam_new_task"
    const val RESTART_APP_AND_RELOGIN = "tyto://restart_app_relogin"

    // Patient history
    const val PATIENT_HISTORY_HOME = "tyto://exam?extra_screen=patient_history_home"
    const val PATIENT_HISTORY_FOR_PRO_HOME =
        "tyto://exam?extra_screen=patient_history_for_pro_home"
    const val PATIENT_HISTORY_VISIT_STATUS = "tyto://exam?extra_screen=patient_history_visit_status"
    const val PATIENT_HISTORY_VISIT_WEB_SUMMAERY =
        "tyto://exam?extra_screen=patient_history_visit_web_summary"

    //History Activity
    const val HISTORY_ACTION_VISIT_SUMMARY = "tyto://history_action_visit_summary"
    const val HISTORY_ACTION_WEB_VISIT_SUMMARY = "tyto://history_action_web_visit_summary"
    const val HISTORY_ACTION_EXAMS_REVIEW = "tyto://history_action_exams_review"

    // Common prefix of the deeplink routes
    private const val DEEPLINK_ROUTE = "tyto://deeplink/{userId}/{title}/{message}"

    const val SELF_CHECK = "tyto://selfCheck"
    const val LETS_GET_STARTED = "tyto://lets_get_started"

    //video player
    const val VIDEO_PLAYER = "tyto://video_player"

    //CCM
    const val CCM_START_EXAM_WELCOME = "tyto://ccm?extra_screen=ccm_start_exam_welcome"
    const val CCM_SHOW_PATIENT_DASHBOARD = "tyto://showDashboard/{patientId}"
    const val CCM_DASHBOARD_VIEW_MEDICATIONS = "tyto://dashboard_view_medications/{patient_id}"
    const val CCM_START_FAMILY_HEALTH_PROFILE_CHAT = "tyto://startCcmFamilyHealthProfileChat/{patientId}"
    const val CCM_START_AS_NEEDED_EXAM = "tyto://start_as_needed_exam/{programId}/{patientId}"
    const val SHOW_DIARY = "tyto://showDiary/{patientId}"
    const val SHOW_TRENDS = "tyto://showTrends/{patientId}"
    const val SHOW_REMINDERS_LIST = "tyto://present_reminders"
    const val SHOW_ACT_SCORE_DIALOG = "tyto://dialog_ccm_what_is_asthma_cta"

    const val CHANGE_PASSWORD = "tyto://change_password"
    const val USER_PROFILE_EDIT = "tyto://profile/edit"
    const val REGISTRATION_START = "tyto://registration_start"

    const val END_OFFLINE_DL = "tyto://end_offline_dl"

    const val RATE_APP = "tyto://rate_app"
    const val UPDATE_SETTINGS_SUPPORT = "tyto://update_settings/support"
    /**
     * UPDATE_SETTINGS_GENERAL_TEXTS and UPDATE_SETTINGS_ORGANIZATION_TEXTS carry their whole
     * payload in one placeholder segment, while UPDATE_SETTINGS_SUPPORT shares the
     * "update_settings" host but ends in a fixed segment.
     */
    const val UPDATE_SETTINGS_GENERAL_TEXTS =
        "tyto://update_settings/generalTexts/{general_text_overrides}"
    const val UPDATE_SETTINGS_ORGANIZATION_TEXTS =
        "tyto://update_settings/organizationTexts/{organization_text_overrides}"

    const val MESSAGES = "tyto://messages"
    /**
     * The last segment, ASTHMA, is fixed text rather than a placeholder, so this value names one
     * case only.
     */
    const val START_ASTHMA_HUB = "tyto://optInStart/ASTHMA"
    const val START_ONBOARDING_MODULE = "tyto://start_onboarding_module"
    const val START_ONBOARDING_ORIENTATION_HUB = "tyto://start_onboarding_hub"
    const val HOW_TO_ADD_EPIC_PATIENT_SCREEN = "tyto://how_to_add_epic_patient"

    //Academy
    const val ACADEMY_NEW_FLOW = "tyto://academy_new_flow"
    const val ACADEMY_NEW_FLOW_WELCOME = "tyto://academy_new_flow?extra_screen=WELCOME"
    const val ACADEMY_NEW_FLOW_EXAMS = "tyto://academy_new_flow?extra_screen=EXAMS"
    const val ACADEMY_SKIP_STEP = "tyto://academy_skip_step"
    const val ACADEMY_SPLASH = "tyto://academy_splash"
    const val ACADEMY_SUBSTEP_VIDEO = "tyto://academy_substep_video"
    const val ACADEMY_SUBSTEP_FEEDBACK = "tyto://academy_substep_feedback"
    const val ACADEMY_SUBSTEP_CHECKUP = "tyto://academy_substep_checkup"
    const val ACADEMY_SUBSTEP_PRECHECKUP = "tyto://academy_substep_precheckup"
    const val ACADEMY_SUBSTEP_INTRO = "tyto://academy_substep_intro"

    /**
     * These three are bare hosts; the offline yes/no pair differ only in their final word.
     */
    const val ACADEMY_ONLINE_EXAM_IS_ACTIVE_DIALOG_OK = "tyto://academy_online_exam_is_active_dialog_ok"
    const val ACADEMY_OFFLINE_EXAM_IS_ACTIVE_DIALOG_YES = "tyto://academy_offline_exam_is_active_dialog_yes"
    const val ACADEMY_OFFLINE_EXAM_IS_ACTIVE_DIALOG_NO = "tyto://academy_offline_exam_is_active_dialog_no"

    //RESET_TD_MESSAGE
    const val RESET_TD_INCOMPATIBLE_MESSAGE = "tyto://reset_td_incompatible_message"
    const val RESET_TD_LOCKED_TO_OTHER_ORG_MESSAGE = "tyto://reset_td_locked_to_other_org_message"

    const val VISIT_PHONE_NUMBER_UPDATE =
        "tyto://exam?extra_screen=VISIT_PHONE_NUMBER_UPDATE"

    /**
     * The query "forResult=10" is fixed inside the value, so every use of SHOW_QR carries that
     * same parameter, and changing it changes the string that callers compare against.
     */
    const val SHOW_QR = "tyto://show_qr?forResult=10"

    /**
     * MAIN is the text that PATIENT_LIST_MAIN_URL, PATIENT_LIST_EDIT_MODE_URL,
     * TRAINING_PATIENT_LIST_MAIN_URL, MY_EXAMS_URL, MAIN_HOME_TAB_URL and DASHBOARD_TAB_URL extend
     * with a query, and that MAIN_NEW_TASK and MAIN_SCREEN_ACTION_URL_WITH_CLEAR_STATE extend by
     * lengthening the host.
     */
    const val MAIN = "tyto://main"

}
