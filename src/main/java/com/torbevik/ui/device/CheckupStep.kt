/*
 * Lists the sides or phases of a checkup step, each mapped by Gson to a JSON name.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

enum class CheckupStep {
    @SerializedName("BACK")
    BACK,

    @SerializedName("FRONT")
    FRONT,

    @SerializedName("LEFT")
    LEFT,

    @SerializedName("RIGHT")
    RIGHT,

    @SerializedName("CALIBRATION")
    CALIBRATION,

    /**
     * Matches the lowercase JSON name none; Gson gives null for an unrecognised name rather than
     * this constant.
     */
    @SerializedName("none")
    UNKNOWN
}
