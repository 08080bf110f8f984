/*
 * Enumerates the analytics category identifiers used across the app's screens and flows, each
 * constant exposing a string value through IAnalyticsCategoryNames. The values follow no single
 * casing or suffix rule, so the string reported is exactly the one written beside each constant.
 * Parcelable support writes the constant name and restores it with valueOf, which keeps parcels
 * tied to constant names and independent of the value strings.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

/**
 * Implements IAnalyticsCategoryNames rather than IAnalyticsActionNames, so these constants fill
 * the category side of an event, apart from the action enums above.
 */
enum class AnalyticsCategoryNames(override val value: String) : IAnalyticsCategoryNames, Parcelable {
    WHITE_NOISE_CATEGORY_NAME("white_noise"),
    NEXT("next"),
    PRO_CONSENT_FLOW("pro_consent_flow"),
    PRO_DASHBOARD("pro_dashboard"),
    MEDM("MEDM"),
    WEIGHT("weight"),
    BLOOD_PRESSURE("blood_pressure"),
    SMS_LOGIN("sms_login"),
    MFA_LOGIN("mfa_login"),
    UNASSIGNED_EXAMS_FLOW("unassigned_exams_flow"),
    SPIROMETER("spirometer"),
    BACK("back"),
    SKIP("skip"),
    BUTTON("button"),
    AUDIO_DEVICES_SELECTION_MENU("audio_devices_selection_menu"),
    /**
     * The value names clinician notes while the constant speaks of a visit summary; callers choose
     * the constant, but the value is what the interface exposes.
     */
    VISIT_SUMMARY_SHARE_FILE("clinician_notes_share_file_system_dialog"),
    AMWELL_FLOW("amwell_flow"),
    PREV_PATH("prev_path"),
    DEVICE_PATH("device_path"),
    REGISTRATION("registration"),
    CONNECTIVITY_DL("connectivity_dl"),
    SUGGESTED_EXAMS("suggested_exams"),
    CATEGORY_ANALYTICS_OPEN_ID("open_id"),
    PHONE("phone"),
    /**
     * Several values carry a _UA suffix and mixed casing, as in "Push_notification_forground_UA",
     * and must be kept exactly as written to stay matchable by value.
     */
    PUSH_NOTIFICATION_FORGROUND("Push_notification_forground_UA"),
    PUSH_NOTIFICATION_BACKGROUND("Push_notification_background_UA"),
    /**
     * The constant is MENU but its value is "hamburger_menu".
     */
    MENU("hamburger_menu"),
    LOGIN("Login_UA"),
    CREATE_PATIENT("create_patient"),
    EDIT_PATIENT("edit_patient"),
    EDIT_USER("edit_user"),
    GET_STARTED("get_started"),
    FULL_NAME("full_name"),
    PHONE_NUMBER("phone_number"),
    EMAIL("email"),
    ORGANIZATION_CODE("organization_code"),
    BIRTH_DATE("birth_date"),
    GENDER("gender"),
    DATA_VALIDATION("data_validation_UA"),
    PAIR_DEVICE_CONNECT("Pair_Device_connect_UA"),
    UNABLE_TO_CONNECT_DEVICE("unable_to_connect_pop_UA"),
    WAITING_ROOM("Waiting_room_UA"),
    CONVERGE_CATEGORY("converge"),
    /**
     * Two constants cover not feeling well. This one reports "new_hp" and
     * NOT_FEELING_WELL_CATEGORY_1 reports "Not_Feeling_Well", so picking one decides which string
     * is sent.
     */
    NOT_FEELING_WELL_CATEGORY("new_hp"),
    NOT_FEELING_WELL_CATEGORY_1("Not_Feeling_Well"),
    MY_EXAMS_CATEGORY("my_exams"),
    NAVIGATION_BAR_CATEGORY("Top_nav"),
    NEW_PAIRING_QR_SCAN_CATEGORY("new_pairing_QR_scan"),
    NEW_PAIRING_QR_SUCCESS_POPUP("new_pairing_QR_success_2"),
    CATEGORY_ANALYTICS_ONLINE_SESSION("Online_session"),
    OFFLINE_FLOW("offline_flow"),
    /**
     * ACADEMY_FLOW, ACADEMY and ACADEMY_CATEGORY_NAME carry three distinct values ("ACADEMY_FLOW",
     * "academy", "Academy_Category"), so they are separate categories despite the shared word.
     */
    ACADEMY_FLOW("ACADEMY_FLOW"),
    ONLINE_FLOW("online_flow"),
    PATIENT_LIST("general_patient_selection"),
    PROFESSIONAL_PATIENT_SEARCH("professional_patient_search"),
    WHAT_TO_DO_GENERAL("general_what_to_do"),
    WHAT_TO_DO_AMWELL("amwell_what_to_do"),
    EXAM_REFLECTION("exam_reflection"),
    AMWELL("AmWell"),
    EPIC("EPIC"),
    SET_PASSWORD("set_password"),
    SURVEY_MESSAGE("survey_message"),
    EXTERNAL_EXAMS("external_exams"),
    ACADEMY("academy"),
    EXAM_HOME_SCREEN("exam_home_screen"),
    OFFLINE_FROM_DL("Offline_From_DL"),
    AUTO_CONNECTION("Auto_Connection"),
    ACADEMY_CATEGORY_NAME("Academy_Category"),
    QR_PAIRING_CATEGORY("Qr_pairing_category"),
    FINISHED_EXAMS("Finished_Exams"),
    SUPPORT("support"),
    TYTO_CHAT("tyto_chat"),
    SHARE_WITH_FRIEND("share_with_friend"),
    PAIR_DEVICE1_UA("Pair_Device1_UA"),
    PAIR_DEVICE2_UA("Pair_Device2_UA"),
    DEEP_LINK("deep_link"),
    DEEP_LINK_CAMPAIGN_NAME("deep_link_campaign_name"),
    DEEP_LINK_CAMPAIGN_SOURCE("deep_link_campaign_source"),
    NOTIFICATION("notification"),
    GENERAL("general"),
    NAVIGATION("navigation"),
    DIALOG_AUTHENTICATION_FACEID_TOUCH_ID("dialog_Authentication_faceid_touch_id"),
    BIOMETRIC_LOGIN("biometric_login"),
    BIOMETRIC_DIALOG("biometric_dialog"),
    EXAM_FLOW("exam_flow"),
    PAIRING("Pairing"),
    ONBOARDING2_UA("Onboarding2_UA"),
    VISIT_ONBOARDING2("Visit_onboarding2"),
    SYMPTOMS("symptoms"),
    PAIRING_ICON("Pairing_icon"),
    OMRON("omron"),
    /**
     * EXAM and EXAMS differ only by a trailing s in both name and value, and are distinct
     * categories.
     */
    EXAM("exam"),
    EXAMS("exams"),
    WAIT_FOR_CLINICIAN_CATEGORY("WaitForClinicianCategory"),
    SELF_IMPRESSION("self_impression"),
    GENERAL_IMPRESSION("general_impression"),
    POST_EXAM_AUTO_SELECTION("post_exam_auto_selection"),
    PATIENT_REG("patient_reg"),
    UPDATE("update"),
    SHARED_EXAMS("shared_exams"),
    SANFORD("sanford"),
    SURVEY("survey"),
    SESSION_HISTORY("SESSION_HISTORY"),
    PAIRING_WIZARD("pairing_wizard"),
    EXTERNAL_EXAMS_HOME("external_exams_home"),
    EXAM_FORWARD_SENT("exam_forward_sent"),
    HOME_MONITORING("home_monitoring"),
    INVITE_GUEST_PARTICIPANT("invite_guest_participant"),
    EXTERNAL_INSTRUCTIONS("external_instructions"),
    CCM("ccm"),
    PERMISSIONS("permissions"),
    SETTINGS("settings"),
    TUTORIAL_LOBBY("tutorial_lobby"),
    EXTERNAL_MEASUREMENT_MANUAL("External_Measurement_Manual"),
    PRE_PAIRING_WELCOME("Pre_pairing_welcome"),
    DEEP_LINK_LOGIN_PAGE("deep_link_login_page"),
    CARD_SLIDE("card_slide"),
    CARDS_SLIDER("cards_slider"),
    VIDEO_SCREEN("View_video_screen"),
    TRAINING("training"),
    SUPPORT_PUSH_NOTIFICATION("support_push_notification"),
    ONLINE_TIPS("online_tips"),
    NEW_FEATURE_DISCLAIMER("new_feature_disclaimer"),
    MULTIPLE_ETHNICITY("multiple_ethnicity"),
    ONBOARDING_EXPERIENCE_CHAT("onboarding_experience_chat"),
    ONBOARDING_ORIENTATION("Onboarding_orientation"),
    ADD_RECENT_EXAMS("add_recent_exams"),
    MULTI_PROVIDERS("MultiProviders"),
    OCR_FLOW("ocr_flow"),
    FAMILY_MEMBERS("family_members"),
    HEIGHT_AND_WEIGHT("height_and_weight"),
    TYTO_VISIT_LABEL("tyto_visit_label"),
    SHARE_CODE("share_code"),
    DEFERRED_DEEP_LINK("deferred_deep_link"),

    MAGIC_LINK("magic_link"),
    SYSTEM("system"),
    LLMCHAT("llmchat"),
    CAMPAIGN("campaign"),
    SMART_INTAKE("smart_intake"),
    SMART_CHECKUP("smart_checkup"),
    TELADOC("teladoc"),
    SHIFT_HANDOVER("shift_handover"),
    SMART_CHECKUP_CONSENT("smart_checkup_consent"),
    HEALTH_PROFILE("health_profile");

    companion object CREATOR : Parcelable.Creator<AnalyticsCategoryNames> {
        override fun createFromParcel(parcel: Parcel): AnalyticsCategoryNames {
            // Rebuilds the constant from the name written by writeToParcel. A null string throws
            // at !!, and an unknown name makes valueOf throw IllegalArgumentException.
            return AnalyticsCategoryNames.valueOf(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<AnalyticsCategoryNames?> {
            // Used by the platform when unparcelling arrays; the slots start null and are filled
            // by createFromParcel.
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        // Returns 0 because a parcelled constant is just a string, with no file descriptors among
        // its contents.
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, so the value string can be changed freely without breaking
        // parcels, while renaming or removing a constant breaks reading any parcel that holds the
        // old name.
        parcel.writeString(this.name)
    }
}
