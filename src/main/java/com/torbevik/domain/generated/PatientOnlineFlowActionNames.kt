/*
 * Maps the events of a patient's online visit, such as audio, camera and screen-share changes, to
 * fixed strings read through value. @Parcelize needs IAnalyticsActionNames to be Parcelable, so
 * constants can be carried in a Bundle or Intent.
 */
package com.torbevik.domain.generated

import kotlinx.parcelize.Parcelize

@Parcelize
enum class PatientOnlineFlowActionNames(override val value: String) : IAnalyticsActionNames {
    PATIENT_ONLINE_START("patient_online_start"),
    PATIENT_OPEN_BT_PAIRING("patient_open_bt_pairing"),
    PATIENT_AUDIO_MUTED("patient_audio_muted"),
    PATIENT_AUDIO_UNMUTED("patient_audio_unmuted"),
    PATIENT_CAMERA_OPEN("patient_camera_open"),
    PATIENT_CAMERA_CLOSE("patient_camera_close"),
    PATIENT_START_SCREEN_SHARE("patient_start_screen_share"),
    PATIENT_STOP_SCREEN_SHARE("patient_stop_screen_share"),
    PATIENT_SCREEN_SHARE_BUTTON_VISIBLE("patient_screen_share_button_visible"),
    PATIENT_SCREEN_SHARE_BUTTON_HIDDEN("patient_screen_share_button_hidden"),
    PATIENT_SCREEN_SHARE_STARTED("patient_screen_share_started"),
    PATIENT_SCREEN_SHARE_STOPPED("patient_screen_share_stopped"),
    PATIENT_SCREEN_SHARE_USER_APPROVED("patient_screen_share_user_approved"),
    PATIENT_SCREEN_SHARE_USER_DENIED("patient_screen_share_user_denied"),
    /**
     * END_VISIT, WAIT, CANCEL and EXIT_VISIT drop the patient_ prefix. So end_visit and
     * PATIENT_END_VISIT's patient_end_visit stay distinct strings.
     */
    END_VISIT("end_visit"),
    WAIT("wait"),
    PATIENT_RECEIVE_PHONE_CALL("patient_receive_phone_call"),
    PATIENT_END_VISIT("patient_end_visit"),
    CANCEL("cancel"),
    EXIT_VISIT("exit_visit"),
    /**
     * This is the only value here that starts with a capital letter, so a case-sensitive ==
     * against clinician_share_screen will not match it.
     */
    CLINICIAN_SHARE_SCREEN("Clinician_share_screen")


}
