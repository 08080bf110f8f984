package com.torbevik.domain.models

/**
 * Each value is its constant's name in lower case, which keeps every key distinct. Follow that
 * pattern when adding a key so that no two constants share a value.
 */
object QuestionKeys {
    /* Question data being passed on the dynamic questions.
    Not every question will have all of those available as it depends on the question type */
    // Data from the questionnaire.json file indicating where to data should later be saved
    const val STRING_UI_QUESTION = "string_ui_question"                 // The question itself

    // Those two keys are mostly used with Anomaly Detection (AD) questions
    const val STRING_UI_GROUP_QUESTION = "string_ui_group_question"     // A parent question which holds a group of AD questions
    const val STRING_UI_TITLE = "string_ui_title"                       // Creating a visual differentiation between the different AD question group when presenting them on screen

    /**
     * These four keys cover the single choice image code, its color, and an icon given either as a
     * URL or as a local reference.
     */
    const val STRING_UI_SINGLE_CHOICE_IMAGE_CODE = "string_ui_single_choice_image_code"
    const val STRING_UI_SINGLE_CHOICE_IMAGE_CODE_COLOR = "string_ui_single_choice_image_code_color"
    const val STRING_UI_SINGLE_CHOICE_IMAGE_ICON_URL = "string_ui_single_choice_image_icon_url"
    const val STRING_UI_SINGLE_CHOICE_IMAGE_ICON_LOCAL = "string_ui_single_choice_image_icon_local"
    /* This key is used for dispatch. IOW after the user finishes with a question from
     the list of questions (questionnaire.json) this is the key that decides which item to present to the user next.
     IMPORTANT!!! In case the user is in the middle of a group question (AD) we need to ensure that unless the last question from the AD group is the user is still in the group
     and this key gets ignored. You can see where it gets ignored by looking for INT_UI_RAW_COUNT */
    const val STRING_UI_ALL_ITEMS_DELETED_DISPATCH_ROUTE = "string_ui_all_items_deleted_dispatch_route"

    const val STRING_UI_LABEL = "string_ui_label"
    const val STRING_UI_ANSWER = "string_ui_answer"
    const val STRING_UI_HINT = "string_ui_hint"
    const val STRING_UI_INPUT_TYPE = "string_ui_input_type"
    const val BOOL_UI_IS_DELETABLE = "bool_ui_is_deletable"
    const val BOOL_UI_IS_BOLD = "bool_ui_is_bold"
    const val BOOL_UI_IS_DELETED = "bool_ui_is_deleted"
    const val BOOL_UI_IS_REQUIRED = "bool_ui_is_required"
    const val BOOL_UI_IS_REJECTED = "bool_ui_is_rejected"
    const val BOOL_UI_IS_SELECTED = "bool_ui_is_selected"
    const val BOOL_UI_CAN_DELETE_ALL = "bool_ui_can_delete_all"
    const val ARRAY_UI_ITEMS = "array_ui_items"
    /**
     * INT_UI_ANSWER and STRING_UI_ANSWER are different keys, so a value stored under one is not
     * found under the other.
     */
    const val INT_UI_ANSWER = "int_ui_answer"
    const val INT_UI_RAW_COUNT = "int_ui_raw_count"                          // The total number of questions inside the AD group
    const val INT_UI_REQUIRES_VALID_ENTRIES_COUNT = "int_ui_requires_valid_entries_count"        // The total number of questions that require the user to provide valid answer inside a specific AD group
    /**
     * The alphabetical flag and the int criteria are separate sort keys.
     */
    const val BOOL_UI_SORT_ALPHABETICAL = "bool_ui_sort_alphabetical"
    const val INT_UI_SORT_CRITERIA = "int_ui_sort_criteria"
    const val STRING_UI_SKIP_SCREEN_ON_ENTER = "string_ui_skip_screen_on_enter"          // Used by the current ob man in order to determine if the user needs to stay on the current screen
}
