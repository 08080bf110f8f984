package com.torbevik.ui.device.recommended_checkups

const val VIDEO_TUTORIAL_NAME_ACADEMY_INTRO = "academy_intro"
private const val CHECKUP_STEP_FRONT = "FRONT"
private const val CHECKUP_STEP_RIGHT = "RIGHT"
private const val CHECKUP_STEP_NONE = "none"
private const val MIN_SCROLL_FOR_TOOLBAR_SEPARATOR = 50
/**
 * Negative IDs for synthetic rows; these must stay distinct from each other and from the adapter's
 * HEADER_ID of -1.
 */
private const val ACADEMY_VIDEO_TUTORIAL_ITEM_ID = -4
private const val OTHER_EXAMS_BLOCK_ID = -3
private const val OTHER_EXAMS_TITLE_ID = -2
private const val POPUP_BUTTON_TYPE_CHECKBOX = "checkbox"
private const val CHECKUP_EAR = "EAR"
private const val CHECKUP_LUNGS = "LUNGS"
private const val CLICK_ACTION_POPUP = "popup"
private const val CLICK_ACTION_PAGE = "page"
/**
 * Milliseconds, so 3000L is three seconds.
 */
private const val EXAM_TIPS_TIMER_DELAY = 3000L
private const val MAX_DIALOG_BUTTONS_SIZE = 3
