/*
 * Pairs each checkup step tracked for analytics with the label string sent for it. Each label is
 * the constant's name with only its first letter capitalized, except for TITLE_KEY.
 */
package com.torbevik.ui.device

enum class CheckupStepForAnalytics(var analyticsValue: String) {
    NONE("None"),
    TEMP_EXAM_GENERAL_GUIDE("Temp_exam_general_guide"),
    CALIBRATE("Calibrate"),
    AIM("Aim"),
    RECORDING("Recording"),
    REMOVE("Remove"),
    CONNECT("Connect"),
    PREPARE("Prepare"),
    ROOM_QUITE("Room_quite"),
    RIGHT_HAND("Right_hand"),
    CLEAN_LENS("Clean_lens"),
    FRONT_DOTS_VIEW("Front_dots_view"),
    BACK_DOTS_VIEW("Back_dots_view"),
    DOTS_VIEW("Dots_view"),
    BREATH("Breath"),
    THROAT_EXAM_GENERAL_GUIDE("Throat_exam_general_guide"),
    LEFT_RIGHT_VIEW("Left_right_view"),
    EAR_EXAM_GENERAL_GUIDE("Ear_exam_general_guide"),
    SKIN_EXAM_GENERAL_GUIDE("Skin_exam_general_guide"),
    /**
     * Its label adds the word required, so it is the one label that does not follow the constant's
     * name.
     */
    TITLE_KEY("Title_key_required"),
}
