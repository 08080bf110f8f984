/*
 * Defines the fixed set of keys for extra parameters attached to analytics events, and each
 * constant exposes its key string through IAnalyticsExtraParamNames.value. The constants can be
 * passed between Android components as Parcelables. writeToParcel stores only the constant's name.
 * The nested Creator, published through the static CREATOR field, reads that name back and
 * resolves it with valueOf. Because the interface also brings in Serializable, a constant can
 * travel either way, but the parcel form relies on the writer and the reader agreeing on constant
 * names.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

/**
 * The value strings are not unique. VALUE and CHECKUP both carry "value", and TYTO_CHECKCKUP_TYPE
 * and DEVICE_TYPE both carry "TytoCheckupType". Looking a constant up by its value would therefore
 * be ambiguous, while lookup by name, which the parcel code uses, is not.
 */
enum class AnalyticsExtraParamNames(override val value: String) : IAnalyticsExtraParamNames {
    PROGRAM_NAME("ProgramName"),
    PROGRAM_ID("ProgramID"),
    SELECTED("Selected"),
    PROGRAM_LISTS("ProgramLists"),
    SELECTED_PROGRAM_LISTS("SelectedProgramLists"),
    TASKS_COUNTER("TasksCounter"),
    REQUEST_ID("RequestId"),
    TYTO_CHECKCKUP_TYPE("TytoCheckupType"),
    RESPONSE_CODE("ResponseCode"),
    TASK_NAME("TaskName"),
    IMNA_NAME("ImnaName"),
    INSIGHTS_ENABLED("InsightsEnabled"),
    FLARE_UP_RESULTS("flare_up_results"),
    CHECKED("checked"),
    PATIENT_ID("patientId"),
    MEASUREMENT_NAME("MeasurementName"),
    MEASUREMENT_ID("MeasurementId"),
    CONNECTION_TYPE("ConnectionType"),
    QUESTIONNAIRE_NAME("QuestionnaireName"),
    REQUESTED_MEASUREMENT_NUM("RequestedMeasurementNum"),
    COMPLETED_MEASUREMENT_NUM("CompletedMeasurementNum"),
    COMPLETED_MEASUREMENT_NAME("CompletedMeasurementName"),
    COMPLETED_MEASUREMENT_ID("CompletedMeasurementID"),
    ORIGIN("origin"),
    DURATION("Duration"),
    LONIC_CODE("LonicCode"),
    TESTING_GROUP("testingGroup"),
    TESTING_KEYS("testingKeys"),
    VALUE("value"),
    CHECKUP("value"),
    SCREEN_NAME("screen_name"),
    UTM_SOURCE("utm_source"),
    UTM_MEDIUM("utm_medium"),
    UTM_CAMPAIGN("utm_campaign"),
    UTM_TERM("utm_term"),
    UTM_CONTENT("utm_content"),
    CONSENT_FLOW("consentFlow"),
    SOURCE("source"),
    EVENT_CODE("event_code"),
    MESSAGE_IDENTIFIER("message_identifier"),
    TITLE("title"),
    CT_ID("ctid"),
    WRK_ACCT_ID("wrk_acct_id"),
    PRACTICE("practice"),
    STATE("state"),
    DEVICE_TYPE("TytoCheckupType"),
    SDK_TYPE("sdkType"),
    LOGIN_METHOD("login_method"),
    DEEPLINK_CREATION_TYPE("deeplink_creationType"),
    USER_EMAIL("user_email"),
    ENTERED_DATA("entered_data"),
    COUNT("count"),
    TOTAL_ITEMS_COUNT("total_items_count"),
    REFRESH_ITEMS_SOURCE("refresh_items_source"),
    STEP("step"),
    TYPE("type"),
    DOT("dot"),
    SIDE("side"),
    REMINDER_CONTENT("ReminderContent"),
    TASK_TYPE("task_type"),
    QUESTIONNAIRE_ID("questionnaire_id"),
    EXAM_TYPE("exam_type"),
    MEDICATION_COUNTER("medication_counter"),
    URL("url"),
    SCREEN_TITLE_TEXT("screen_title_text"),
    FLOW_SOURCE("flow_source"),
    FLOW_TYPE("flow_type"),
    INSTRUCTION_TYPE("instruction_type"),
    CONTACT_METHOD("contact_method"),
    PROVIDER_NAME("ProviderName"),
    PROVIDER_ID("ProviderId"),
    PROVIDERS_LIST_IDS("Providers_List_Ids"),
    PROVIDERS_LIST_NAMES("Providers_List_Names"),
    PENDING("pending"),
    ROLE("role"),
    ADD_ANOTHER("add_another"),
    AVAILABLE_EXAMS("available_exams"),
    SELECTED_EXAMS("selected_exams"),
    AVAILABLE_PENDING_EXAMS("available_pending_exams"),
    SELECTED_PENDING_EXAMS("selected_pending_exams"),
    LIST_ITEM_INDEX("list_item_index"),
    IMAGE_DISPLAYED("image_displayed"),
    TOTAL_REMINDERS("total_reminders"),
    REMINDER_MEDICATION("reminder_medication"),
    REMINDER_VISIT("reminder_visit"),
    REMINDER_PRESCRIPTION("reminder_prescription"),
    REMINDER_CHECKUP("reminder_checkup"),
    REMINDER_SURVEY("reminder_survey"),
    HIGHLIGHTS_CONTENT("HighlightsContent"),
    TASKS_CONTENT("TasksContent"),
    HIGHLIGHTS_QUESTIONNAIRE_STATUS("highlights_questionnaire_status"),
    HIGHLIGHTS_VISIT_REMINDER("highlights_visit_reminder"),
    TASKS_LIST("tasks_list"),
    TOTAL_TASKS("total_tasks"),
    TASK_MEDICATION("task_medication"),
    TASK_PRESCRIPTION("task_prescription"),
    TASK_VISIT("task_visit"),
    TASK_CHECKUP("task_checkup"),
    TASK_SURVEY("task_survey"),
    EXTERNALS_ONLY("externalsOnly"),
    SUPPORT_FLOW("supportFlow"),
    EXPANDED("expanded"),
    TIP_ID("tipId"),
    MEDICAL_CONDITION("medicalCondition"),
    ACT_SCORE("act_score"),
    RECOMMENDED_LEVEL("recommended_level"),
    PATIENT_STATUS("Status"),
    IS_PRO_UNGUIDED("is_pro_unguided"),
    SERVICE_LINE_ID("ServiceLineId"),
    SERVICE_LINE_NAME("ServiceLineName"),
    SERVICE_LINE_IDS("ServiceLineIds"),
    SERVICE_LINE_NAMES("ServiceLineNames"),
    DISCLAIMER_TYPE("disclaimer_type"),
    DAYS("Days"),
    END_DATE("End_Date"),
    START_DATE("Start_Date"),
    INSIGHTS_MAIN_STATUS("insights_main_status"),
    ETHNICITY_VALUE("ethnicity_value"),
    ETHNICITY_SELECTED_VALUES("ethnicity_values_selected"),
    NUMBER_OF_CHECKUPS("numberOfCheckups"),
    IS_PHOTO("isPhoto"),
    UNIQUE_EXAM_ID("uniqueExamId"),
    NUMBER_OF_EXAMS("numberOfExams"),
    IS_UNASSIGNED_EXAM("isUnassignedExam"),
    CHAT_MESSAGE_KEY("messageKey"),
    ERROR_CODE("ErrorCode"),
    HUB_TOTAL_MODULES("total_modules"),
    HUB_DONE_MODULES("done_modules"),
    HUB_MODULE_ID("module_id"),
    IS_ONBOARDING("is_onboarding"),
    IS_ASTHMA_ONBOARDING("is_asthma_onboarding"),
    IS_MODERATED("is_moderated"),
    SAME_PATIENT("same_patient"),
    NO_ADDITIONAL_COST_LABEL("no_additional_cost_label"),
    QUESTION_CATEGORY_ID("QuestionCategoryID"),
    QUESTION_TEXT("QuestionText"),
    QUESTION_ID("QuestionID"),
    QUESTION_CATEGORY_NAME("QuestionCategoryName"),
    FEEDBACK("feedback"),
    FEEDBACK_VALUE("feedbackValue"),
    FEEDBACK_TEXT("feedbackText"),
    CHECKUPS("checkups"),
    LAST_CHECKUP("lastCheckup"),
    EXAM("exam"),
    ACTIVE_TAB("activeTab"),
    SURVEY_ID("surveyId"),
    START_POINT("start_point"),
    ITEMS_COUNT("itemsCount"),
    REMINDER_TYPE("reminderType"),
    STATUS("status"),
    CARD_TYPE("card_type"),
    TRAINING_CODE("trainingCode"),
    USER_MESSAGES("userMessages"),
    TOTAL_MESSAGES("totalMessages"),
    USER_CAN_FINISH("userCanFinish"),
    CONVERSATION_ID("conversationId"),
    RECOMMENDED_CHECKUPS("recommendedCheckups"),
    CONVERSATION_FINISH_REASON("conversationFinishReason"),
    REASON("reason"),
    ERROR("error"),
    URL_STRING("urlString"),
    SUB_BENEFIT("SubBenefit"),
    CORE_BENEFIT("CoreBenefit"),
    WHITE_NOISE_SOUND_NAME("white_noise_sound_name"),
    WHITE_NOISE_LIGHT_TYPE("white_noise_light_type"),
    WHITE_NOISE_SOUND_INDEX("white_noise_sound_index"),
    WHITE_NOISE_TIMER_MINUTES("white_noise_timer_minutes"),
    WHITE_NOISE_ROUTINE_ENABLE("white_noise_routine_enable"),
    CONTINUE_TO_VISIT("continueToVisit"),
    EXAM_ID("examId");

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the Kotlin constant name, not value, so PROGRAM_ID goes out as "PROGRAM_ID" rather
     * than "ProgramID". Changing a value string does not affect parcels, but renaming a constant
     * breaks reading on any side that still expects the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * Rebuilds constants from the name strings that writeToParcel wrote, and Android reaches it
     * through the CREATOR field below.
     */
    class Creator : Parcelable.Creator<AnalyticsExtraParamNames> {

        /**
         * The !! turns a null string into a NullPointerException, and a string that matches no
         * constant name makes valueOf throw IllegalArgumentException. For example, reading
         * "CHECKUP" yields CHECKUP, not VALUE, even though both constants send "value".
         */
        override fun createFromParcel(parcel: Parcel): AnalyticsExtraParamNames =
                valueOf(parcel.readString()!!)

        /**
         * Returns an array of the requested size filled with nulls for the framework to fill in,
         * so a size of 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<AnalyticsExtraParamNames?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsExtraParamNames> = Creator()
    }
}
