/*
 * Collects named URI strings in one Kotlin object. Each string is a custom scheme followed by a
 * host and an optional path, such as general/dismiss or waiting_room/cancel/accept. Related
 * entries share their leading host and path and differ only in a last segment like accept,
 * decline, success or error, so the strings form a small tree. There is no state, no method and no
 * required call order. A change to any value alters the text that every user of that name sees.
 */
package com.torbevik.domain.models

/**
 * Every member is a const val, so each use is inlined at compile time. Reading a constant
 * therefore never initializes this object, and an edited string reaches a caller only when that
 * caller is recompiled.
 */
object DialogMap {

    /**
     * All dialogs-related constants including deep links url
     */

    //Object names and action buttons
    const val CANCELLED_VISIT_SURVEY_SKIP_DIALOG = "tyto://cancelled_visit_survey/skip_dialog"

    /**
     * Shares the trailing skip_dialog segment with the survey and symptoms entries around it. Only
     * the host differs, for example post_visit_survey versus internal_symptoms, so the host is
     * what tells these apart.
     */
    const val POST_VISIT_SURVEY_SKIP_DIALOG = "tyto://post_visit_survey/skip_dialog"
    const val INTERNAL_SYMPTOMS_SKIP_DIALOG = "tyto://internal_symptoms/skip_dialog"
    const val ANIMATION_DRAWABLE_ALERT = "tyto://animation_drawable_alert"
    const val ANIMATION_LOTTIE_ALERT = "tyto://animation_lottie_alert"
    const val INTERNAL_OFFLINE_SYMPTOMS_SKIP_DIALOG = "tyto://internal_offline_symptoms/skip_dialog"

    const val HOME_MONNITORING_PROGRAM_CONSENT_POPUP = "tyto://home_monitoring/popup"

    /**
     * These academy strings have a host and no path. Under standard URI parsing, everything after
     * the scheme in the exit entry, academy_exit_dialog, is the host, and the path is empty.
     */
    const val ACADEMY_NEW_CONTINUE_DIALOG = "tyto://new_academy_continue_dialog"
    const val ACADEMY_EXIT_DIALOG = "tyto://academy_exit_dialog"
    const val ACADEMY_CONTINUE_DIALOG = "tyto://academy_continue_dialog"
    const val ACADEMY_SKIP_DIALOG = "tyto://academy_skip_dialog"

    /**
     * The four strings from here to ACADEMY_NEW_EXIT begin academy_new_, whereas
     * ACADEMY_NEW_CONTINUE_DIALOG above begins new_academy_. A prefix test on academy_new_ would
     * therefore miss that one.
     */
    const val ACADEMY_NEW_DEVICE_NOT_CONNECTED =
        "tyto://academy_new_device_not_connected"
    const val ACADEMY_NEW_CONNECTION_LOST_DIALOG =
        "tyto://academy_new_connection_lost_dialog"
    const val ACADEMY_NEW_ALL_EXAMS_COMPLETED =
        "tyto://academy_new_all_exams_completed"

    const val ACADEMY_NEW_EXIT = "tyto://academy_new_exit"

    const val ACADEMY_TD_NOT_CONNECTED_DIALOG =
        "tyto://academy_td_not_connected_dialog"

    const val RECOMMENDED_CHECKUPS_DEVICE_CHARGING =
        "tyto://recommended_checkups_device_charging"
    const val RECOMMENDED_CHECKUPS_DEVICE_POPUP =
        "tyto://recommended_checkups_device_popup"
    /**
     * Ends in all_exams_completed, like ACADEMY_NEW_ALL_EXAMS_COMPLETED. The text before that
     * ending is the only thing that separates the two.
     */
    const val RECOMMENDED_CHECKUPS_ALL_EXAMS_COMPLETED =
        "tyto://recommended_checkups_all_exams_completed"

    /**
     * The host is internet and the path is /connection_changed.
     */
    const val ON_INTERNET_CONNECTION_CHANGED = "tyto://internet/connection_changed"

    const val ONLINE_SESSION_WAIT_CONNECTION = "tyto://online_session/wait_connection"
    const val WAITING_ROOM_HANDLE_VISIT_CANCEL = "tyto://waiting_room/handle_visit_cancel"
    const val WAITING_ROOM_PATIENT_REQUESTED_TO_JOIN_WAITING_ROOM =
        "tyto://waiting_room/patient_requested_to_join_waiting_room"

    /**
     * Sits under the general host together with the GENERAL_ entries, LOGOUT_TIMER, REQUEST_ERROR,
     * CLEAR_ALL_ALERTS, DISMISS_DIALOG and GENERAL_STOP_LAST. Code that branches on the host
     * general alone would see all of them as one group.
     */
    const val SOCKET_CONNECTION_ALERT = "tyto://general/socket"

    const val SHOW_ALERT = "tyto://showAlert"

    const val INPUT_ALERT = "tyto://input_alert"

    /**
     * Four sibling paths under general: detailed, status, progress and timer. None of them is a
     * prefix of another.
     */
    const val GENERAL_DIALOG_DETAILED = "tyto://general/detailed"
    const val GENERAL_STATUS = "tyto://general/status"
    const val GENERAL_PROGRESS = "tyto://general/progress"
    const val GENERAL_TIMER = "tyto://general/timer"

    const val LOGOUT_TIMER = "tyto://general/logout_timer"
    const val REQUEST_ERROR = "tyto://general/error"

    const val CLEAR_ALL_ALERTS = "tyto://general/clear"
    const val DISMISS_DIALOG = "tyto://general/dismiss"

    const val EXIT = "tyto://exit"
    const val DRAWABLE_ALERT = "tyto://drawable_alert"
    const val DRAWABLE_ABOVE_MESSAGE_ALERT = "tyto://drawable_above_message_alert"
    const val START_PRACTICE_MODE = "tyto://practice_mode/start"

    const val GENERAL_STOP_LAST = "tyto://general/stop_last"

    const val CONNECTION_LOST_DIALOG = "tyto://connection_lost_dialog"

    const val ASSISTANCE_DIALOG = "tyto://assistance_dialog"

    const val TYTO_UNIVERSAL_VISUAL_DIALOG = "tyto://tyto_universal_visual_alert"

    const val DIALOG_BIOMETRIC_SAVE_CREDENTIALS =
        "tyto://dialog_biometric_save_credentials"

    const val CONTINUE_LOGIN = "tyto://login/continue"

    //Exams-related
    const val START_EXAM_DIALOG = "tyto://exam/start_exam_dialog"

    // region PatientList

    const val NO_AVAILABLE_CLINICIANS = "tyto://clinician_list/empty"

    const val VISIT_NOTE_RECEIVED = "tyto://visit/note"

    /**
     * The accept and decline strings share patient_list/resume_visit and differ only in their last
     * segment.
     */
    const val PATIENT_LIST_RESUME_MEETING_ACCEPT = "tyto://patient_list/resume_visit/accept"

    const val PATIENT_LIST_RESUME_MEETING_DECLINE = "tyto://patient_list/resume_visit/decline"

    // endregion

    // region Start Session

    const val START_SESSION_ALERT = "tyto://start_session/online_session"

    /**
     * Resume-visit strings come in three families, under what_to_do/online_session,
     * start_session/online_session and patient_list. Each family has its own accept and decline
     * leaf, so the host and path choose the family.
     */
    const val WHAT_TO_DO_RESUME_VISIT_ACCEPT = "tyto://what_to_do/online_session/resume_visit/accept"

    const val WHAT_TO_DO_RESUME_VISIT_DECLINE = "tyto://what_to_do/online_session/resume_visit/decline"

    /**
     * START_SESSION_ALERT is a leading part of this string and of the decline and see_doctor
     * strings below. A startsWith check against START_SESSION_ALERT therefore matches all four
     * strings, including itself.
     */
    const val START_SESSION_RESUME_VISIT_ACCEPT =
        "tyto://start_session/online_session/resume_visit/accept"

    const val START_SESSION_RESUME_VISIT_DECLINE =
        "tyto://start_session/online_session/resume_visit/decline"

    const val START_SESSION_SEE_DOCTOR = "tyto://start_session/online_session/see_doctor"

    // endregion

    // region Abort

    const val ABORT_SESSION_PUSH = "tyto://online_session/abort"

    // endregion

    // region Appointment Push

    const val JOIN_SESSION_PUSH = "tyto://online_session/join"

    /**
     * Abort and finish each have an /accept child. For example, conference_session/abort is a
     * prefix of conference_session/abort/accept, so a prefix check on the shorter string also
     * matches the longer one.
     */
    const val APPOINTMENT_PATIENT_ABORT = "tyto://conference_session/abort"

    const val APPOINTMENT_PATIENT_ABORT_OK = "tyto://conference_session/abort/accept"

    const val APPOINTMENT_REMOTELY_FINISHED = "tyto://conference_session/finish"

    const val APPOINTMENT_REMOTELY_FINISHED_OK = "tyto://conference_session/finish/accept"

    // endregion

    const val SHOW_RETRY_MESSAGE = "tyto://device_pairing/show_retry"

    /**
     * PATIENT_CANCEL_VISIT_WAITING_ROOM below, waiting_room/cancel, is a prefix of all three
     * strings here. In turn, cancel/accept is a prefix of cancel/accept_epic, so only whole-string
     * equality separates accept from accept_epic.
     */
    const val PATIENT_CANCEL_VISIT_WAITING_ROOM_OK = "tyto://waiting_room/cancel/accept"
    const val PATIENT_CANCEL_VISIT_WAITING_ROOM_OK_EPIC = "tyto://waiting_room/cancel/accept_epic"
    const val PATIENT_CANCEL_VISIT_WAITING_ROOM_FINISH = "tyto://waiting_room/cancel/finish"

    /**
     * waiting_room/join is a prefix of its /accept companion in the next constant. It also shares
     * the waiting_room host with the cancel strings and the two WAITING_ROOM_ entries above.
     */
    const val JOIN_ONLINE_SESSION = "tyto://waiting_room/join"

    const val JOIN_ONLINE_SESSION_OK = "tyto://waiting_room/join/accept"

    const val PATIENT_CANCEL_VISIT_WAITING_ROOM = "tyto://waiting_room/cancel"

    /**
     * The device_pairing host holds decline, accept, confirm/accept and show_retry. Both accept
     * and confirm/accept end in accept, so matching on the last segment alone cannot tell them
     * apart.
     */
    const val LEAVE_PAIRING = "tyto://device_pairing/decline"

    const val PAIRING_CONFIRM_MESSAGE_ACCEPTED = "tyto://device_pairing/confirm/accept"

    const val CONTINUE_PAIRING = "tyto://device_pairing/accept"

    /**
     * Both strings use the host dialog_controller and differ only in the path: dialog versus
     * handle_action.
     */
    const val DIALOG_CONTROLLER = "tyto://dialog_controller/dialog"

    const val DIALOG_CONTROLLER_HANDLE_ACTION = "tyto://dialog_controller/handle_action"

    /**
     * From here on, some strings use the host dialog and put the specific name in the path, as in
     * dialog/confirm_exit_pairing. Others, such as dialog_no_results, put the whole name in the
     * host. The two styles are mixed, so each constant has to be used exactly as written.
     */
    const val DIALOG_GENERAL_CONSENT = "tyto://dialog/dialog_general_consent"

    const val DIALOG_OIC_BROWSER_SELECTION =
        "tyto://dialog/dialog_oic_browser_selection"

    const val DIALOG_CLOSEABLE_WEB_VIEW = "tyto://dialog/dialog_closeable_web_view"

    const val DIALOG_CONFIRM_EXIT_PAIRING = "tyto://dialog/confirm_exit_pairing"

    const val DIALOG_MEDICAL_DISCLAIMER_MESSAGE =
        "tyto://dialog/dialog_medical_disclaimer_message"
    const val DIALOG_MEDICAL_DISCLAIMER_WEB =
        "tyto://dialog/dialog_medical_disclaimer_web"
    const val DIALOG_WEB_VIEW =
        "tyto://dialog/dialog_web_view"

    const val DIALOG_WR_ASK_USER_TO_WHITELIST_APP =
        "tyto://dialog/wr_ask_user_to_whitelist_app"

    /**
     * These three exam strings are bare hosts. dialog_redo_exam and dialog_discard_exam differ
     * only in the verb.
     */
    const val DIALOG_EXAM_CONTROLLER = "tyto://dialog_tyto_redo_exam_controller"
    const val DIALOG_REDO_EXAM = "tyto://dialog_redo_exam"
    const val DIALOG_DISCARD_EXAM = "tyto://dialog_discard_exam"

    const val DIALOG_REGISTRATION_FLOW_PREVIEW_CONTROLLER_CANCEL =
        "tyto://dialog_registration_flow_preview_controller/cancel"

    const val DIALOG_NO_RESULTS = "tyto://dialog_no_results"
    const val DIALOG_ALL_ISSUES = "tyto://dialog_all_issues"
    const val DIALOG_ALL_UNIDENTIFIED_EXAMS_SUBMITTED = "tyto://dialog_all_unidentified_exams_submitted"

    const val DIALOG_UPDATE_PATIENT_FAILED = "tyto://dialog_update_patient_failed"

    const val DIALOG_MAINTENANCE = "tyto://dialog_maintenance"

    const val TRY_DELETE_PATIENT = "tyto://patient_delete"

    /**
     * TRY_LOGOUT, the bare logout host, is a prefix of the three strings that follow. A startsWith
     * comparison against it would also match redirect, just_redirect and accept.
     */
    const val TRY_LOGOUT = "tyto://logout"
    const val TRY_LOGOUT_REDIRECT = "tyto://logout/redirect"
    const val TRY_LOGOUT_OK_JUST_REDIRECT = "tyto://logout/just_redirect"
    const val TRY_LOGOUT_OK = "tyto://logout/accept"

    const val DIALOG_MEDM_SPIROMETER_ADD_RESULT =
        "tyto://dialog/medm_spirometer_add_result"

    const val DIALOG_OMRON_ADD_RESULT =
        "tyto://dialog/omron_add_result"

    const val DIALOG_OMRON_BP_WASNT_PAIRED_BEFORE =
        "tyto://dialog/omron_bp_wasnt_paired_before"

    const val DIALOG_OMRON_SUGGEST_PAIRING =
        "tyto://dialog/omron_suggest_pairing"

    const val DIALOG_JOIN_ONLINE_WHILE_IN_OFFLINE =
        "tyto://dialog_join_online_while_in_offline"

    /**
     * The three settings strings share the settings host and differ only in the path:
     * application_notifications_settings, application_location_settings or
     * application_details_settings.
     */
    const val START_APPLICATION_NOTIFICATIONS_SETTINGS =
        "tyto://settings/application_notifications_settings"

    const val START_APPLICATION_LOCATION_SETTINGS =
        "tyto://settings/application_location_settings"

    const val START_APPLICATION_DETAILS_SETTINGS =
        "tyto://settings/application_details_settings"

    const val DIALOG_CHECK_IF_PHONE_CALL_RUNNING_CONTROLLER =
        "tyto://dialog_check_if_phone_call_running_controller"

    const val DIALOG_REQUEST_PERMISSIONS_FAIL =
        "tyto://DIALOG_REQUEST_PERMISSIONS_FAIL/success"

    const val DIALOG_WIFI_VALIDATION_CONTROLLER =
        "tyto://dialog_wifi_validation_controller"

    // region Pairing

    const val SHOW_OPEN_ID_ERROR_INTERNAL =
        "tyto://show_open_id_error_internal"

    /**
     * The entries in this region are bare hosts with no path, for example device_not_found and
     * wrong_qr_code.
     */
    const val DEVICE_SEARCHING =
        "tyto://device_searching"

    const val DEVICE_NOT_FOUND =
        "tyto://device_not_found"

    const val WRONG_QR_CODE =
        "tyto://wrong_qr_code"

    const val DEVICE_SERIAL_NOT_FOUND =
        "tyto://device_serial_not_found"

    // endregion

    const val DEVICE_CONNECTIVITY_EXIT_CONFIRM =
        "tyto://device_connectivity_exit_config"

    const val DIALOG_TYTO_DEVICE_CONNECTED_CONTROLLER =
        "tyto://dialog_tyto_device_connected_controller"

    const val DIALOG_TD_INCOMPATIBLE =
        "tyto://dialog_td_incompatible"
    const val DIALOG_TD_LOCKED_TO_OTHER_ORGANIZATION =
        "tyto://dialog_td_locked_to_other_organization"

    /**
     * Unlike DIALOG_TD_INCOMPATIBLE above, these two use td as their own host and put the dialog
     * name in the path.
     */
    const val DIALOG_CONNECT_RETRY_OR_CONTINUE_WITHOUT_TD =
        "tyto://td/dialog_connect_retry_or_continue_without_td"
    const val DIALOG_CONNECT_TD_CONTINUE_WITHOUT_TD =
        "tyto://td/dialog_connect_td_continue_without_td"

    const val DIALOG_OFFLINE_REFLECTION_HELP =
        "tyto://offline_reflection/help"

    const val DIALOG_ORGANIZATION_CODE_HELP =
        "tyto://dialog_organization_code_help"

    /**
     * Differs from DIALOG_REGISTRATION_FLOW_PREVIEW_CONTROLLER_CANCEL only by the extra patient_
     * segment in the host. Both strings end in /cancel.
     */
    const val DIALOG_REGISTRATION_FLOW_PATIENT_PREVIEW_CONTROLLER_CANCEL =
        "tyto://dialog_registration_flow_patient_preview_controller/cancel"

    const val DIALOG_CCM_WELL_DONE =
        "tyto://dialog_ccm_well_done"

    const val DIALOG_NONIN_LOST_CONNECTION =
        "tyto://dialog_nonin_lost_connection"

    const val DIALOG_CREATE_PATIENT_CONTROLLER_FAIL =
        "tyto://dialog_create_patient_controller_fail"

    const val DIALOG_UPDATE_USER_FAILED =
        "tyto://dialog_update_user_failed"

    const val DIALOG_GENERAL_IMPRESSION_PERMISSION =
        "tyto://dialog_general_impression_permission"

    /**
     * Both new-pairing strings sit under dialog/new_pairing_ and differ only in location versus
     * wifi.
     */
    const val DIALOG_NEW_PAIRING_LOCATION_IS_DISABLED =
        "tyto://dialog/new_pairing_location_is_disabled"

    const val DIALOG_NEW_PAIRING_WIFI_IS_DISABLED =
        "tyto://dialog/new_pairing_wifi_is_disabled"

    /**
     * success and error are sibling paths under the billing web view host, so the last segment
     * alone chooses the outcome.
     */
    const val DIALOG_BILLING_WEB_VIEW_CONTROLLER_SUCCESS =
        "tyto://dialog_billing_web_view_controller/success"

    const val DIALOG_BILLING_WEB_VIEW_CONTROLLER_ERROR =
        "tyto://dialog_billing_web_view_controller/error"
}
