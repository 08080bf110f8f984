/*
 * Holds the string keys that CCM flow steps use to put values into the shared flow model and read
 * them back. Each key is the private prefix, an underscore and the constant's name, so a writer
 * and a reader only meet when they use the same constant. In the shown steps, the fetch step
 * writes the action plan path and checksum, the post step and the change check read them, and both
 * steps read the program id.
 */
package com.torbevik.flows.feature.ccm

object CcmFlowModelConsts {
    /**
     * This is a compile-time constant, so every key below is built at compile time; for example
     * REQUEST_ID becomes CcmFlowModelConsts_REQUEST_ID. Changing it renames every key at once.
     */
    private const val prefix = "CcmFlowModelConsts"
    const val CCM_TASK = "${prefix}_CCM_TASK"
    const val CCM_TASKS = "${prefix}_CCM_TASKS"
    const val CCM_REQUEST = "${prefix}_CCM_REQUEST"
    const val CCM_REQUESTS = "${prefix}_CCM_REQUESTS"
    const val CCM_BT_CHECKUP_TYPE = "${prefix}_CCM_BT_CHECKUP_TYPE"
    const val CCM_SHOW_INSIGHTS_CONFIRMATION = "${prefix}_CCM_SHOW_INSIGHTS_CONFIRMATION"
    const val SUGGEST_MEDICATION_NAMES = "${prefix}_SUGGEST_MEDICATION_NAMES"
    const val CCM_TASK_ID = "${prefix}_CCM_TASK_ID"
    const val CCM_TASK_TOKEN = "${prefix}_CCM_TASK_TOKEN"

    /**
     * isCcmReminderEditFlow reads this as an Int and treats an absent entry as -1, so only a
     * stored value other than -1 marks the flow as editing.
     */
    const val REQUEST_ID = "${prefix}_REQUEST_ID"
    const val USER_ID = "${prefix}_USER_ID"
    const val USE_CACHE = "${prefix}_USE_CACHE"

    const val CUSTOMIZED_PLAN = "${prefix}_CUSTOMIZED_PLAN"

    const val REMINDER_NAME = "${prefix}_REMINDER_NAME"
    const val REMINDER_COMMENT = "${prefix}_REMINDER_COMMENT"
    const val REMINDER_DOSAGE = "${prefix}_REMINDER_DOSAGE"
    const val SAVED_REMINDER_FREQUENCIES = "${prefix}_SAVED_REMINDER_FREQUENCIES"
    const val REMINDER_TYPE = "${prefix}_REMINDER_TYPE"
    const val REMINDER_CHECKUP_TYPE = "${prefix}_REMINDER_CHECKUP_TYPE"
    const val REMINDER_FREQUENCY = "${prefix}_REMINDER_FREQUENCY"
    const val REMINDER_FREQUENCY_TYPE = "${prefix}_REMINDER_FREQUENCY_TYPE"
    const val LIST_REMINDER_TYPES = "${prefix}_LIST_REMINDER_TYPES"
    const val REMINDER_DURATION = "${prefix}_REMINDER_DURATION"
    const val REMINDER_CLINICIAN_NAME = "${prefix}_REMINDER_CLINICIAN_NAME"
    const val REMINDER_CHECKUPS_TYPE = "${prefix}_REMINDER_CHECKUPS_TYPE"
    const val ALLOWED_CHECKUPS_TO_CREATE = "${prefix}_ALLOWED_CHECKUPS_TO_CREATE"
    const val START_DATE = "${prefix}_START_DATE"
    const val END_DATE = "${prefix}_END_DATE"

    const val DISABLE_AS_NEEDED_MEDICATION = "${prefix}_DISABLE_AS_NEEDED_MEDICATION"

    const val REMINDER_EDIT_TIME_ONLY = "${prefix}_REMINDER_EDIT_TIME_ONLY"
    /**
     * Boolean set through setCcmReminderWasChanged and read by isCcmReminderWasChanged, where an
     * absent entry counts as false.
     */
    const val REMINDER_WAS_CHANGED = "${prefix}_REMINDER_WAS_CHANGED"

    const val SHOW_SUCCESS_POPUP = "${prefix}_SHOW_SUCCESS_POPUP"
    const val SHOW_FLARE_UP_SCREEN = "${prefix}_SHOW_FLARE_UP_SCREEN"
    const val CCM_ADD_ANOTHER_MEDICATION = "${prefix}_CCM_ADD_ANOTHER_MEDICATION"

    const val OPEN_INSIGHTS = "${prefix}_OPEN_INSIGHTS"

    /**
     * Both action plan steps read this as an Int; when it is missing they fall back to -1 and
     * still pass that to the repository.
     */
    const val PROGRAM_ID = "${prefix}_PROGRAM_ID"
    const val MEDICAL_CONDITION_IDENTIFIER = "${prefix}_MEDICAL_CONDITION_IDENTIFIER"
    const val MEDICAL_CONDITION_NAME = "${prefix}_MEDICAL_CONDITION_NAME"
    const val MEDICAL_CONDITION_PROGRAM_NAME = "${prefix}_MEDICAL_CONDITION_PROGRAM_NAME"

    const val SURVEY_KEY = "${prefix}_SURVEY_KEY"
    const val SURVEY_HIDE_PROGRESS = "${prefix}_SURVEY_HIDE_PROGRESS"
    const val SURVEY_HIDE_TOOLBAR = "${prefix}_SURVEY_HIDE_TOOLBAR"
    const val SURVEY_SECONDARY_BUTTON_KEY = "${prefix}_SURVEY_SECONDARY_BUTTON_KEY"
    const val SURVEY_INSIGHTS = "${prefix}_SURVEY_INSIGHTS"
    /**
     * Qualifying prefix with the object name gives the same string as the plain prefix used by the
     * other keys.
     */
    const val SURVEY_INSIGHTS_FROM_PUSH = "${CcmFlowModelConsts.prefix}_SURVEY_INSIGHTS_FROM_PUSH"

    const val ACT_SCORE = "${prefix}_ACT_SCORE"

    const val CONSENT_ACCEPTED = "${prefix}_CONSENT_ACCEPTED"
    const val CALENDAR_PERSIST_DATA = "${prefix}_CALENDAR_PERSIST_DATA"
    const val CALENDAR_LINK = "${prefix}_CALENDAR_LINK"
    const val CALENDAR_EXPORT_VIEW = "${prefix}_CALENDAR_EXPORT_VIEW"
    const val OPT_IN_DATA = "${prefix}_OPT_IN_DATA"

    const val EDIT_ACTION_PLAN = "${prefix}_EDIT_ACTION_PLAN"
    /**
     * The fetch step removes this key when no file comes back. The post step deletes the server
     * copy when the key is absent or empty.
     */
    const val ACTION_PLAN_LOCAL_FILE_PATH = "${prefix}_ACTION_PLAN_LOCAL_FILE_PATH"
    /**
     * The change check compares the local file's md5 hex string against this value.
     */
    const val ACTION_PLAN_REMOTE_FILE_MD5_STRING = "${prefix}_ACTION_PLAN_REMOTE_FILE_MD5_STRING"
    const val ACTION_PLAN_INSTRUCTIONS = "${prefix}_ACTION_PLAN_INSTRUCTIONS"
    /**
     * The change check computes a checksum only when this flag is true; an absent entry counts as
     * false.
     */
    const val ACTION_PLAN_WAS_CHANGED = "${prefix}_ACTION_PLAN_WAS_CHANGED"

    const val ONBOARDING_SETTINGS = "${prefix}_ONBOARDING_SETTINGS"

    const val SELECTED_PROGRAM = "${prefix}_SELECTED_PROGRAM"

    // Notifications permission flow
    const val CHECK_NOTIFICATIONS_ENABLED = "${prefix}_CHECK_NOTIFICATIONS_ENABLED"

    const val IS_FROM_HUB = "${prefix}_IS_FROM_HUB"

    const val EXPORTED_DIARY_PATH = "${prefix}_EXPORTED_DIARY_PATH"
}
