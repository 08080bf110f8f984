/*
 * Lists the states a checkup screen can be in, each mapped by Gson to a JSON name.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

enum class CheckupState {
    @SerializedName("READY")
    READY,
    @SerializedName("FAIL")
    FAIL,
    @SerializedName("PREPARE")
    PREPARE,
    /**
     * Gson reads and writes this constant as GUIDE, not by its own name.
     */
    @SerializedName("GUIDE")
    SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE,
    @SerializedName("STREAM_LIVE")
    STREAM_LIVE,
    @SerializedName("RESULT")
    RESULT,
    @SerializedName("TUTORIAL")
    TUTORIAL,
    /**
     * Gson reads and writes this constant as NOISE_DETECTION.
     */
    @SerializedName("NOISE_DETECTION")
    ROOM_QUIET,
    /**
     * Gson reads and writes this constant as PREPARE_CHECKUP.
     */
    @SerializedName("PREPARE_CHECKUP")
    OTOSCOPE_PREPARATION,
    @SerializedName("CLEAN_OTOSCOPE")
    CLEAN_OTOSCOPE
}
