/*
 * Lists the kinds of checkup exam with their Gson JSON names, which match the constant names
 * except in two cases.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

enum class CheckupType {
    @SerializedName("LUNGS")
    LUNGS,

    @SerializedName("HEART")
    HEART,

    @SerializedName("HEART_RATE")
    HEART_RATE,

    @SerializedName("TEMPERATURE")
    TEMPERATURE,

    @SerializedName("EYE")
    EYE,

    @SerializedName("EAR")
    EAR,

    @SerializedName("SKIN")
    SKIN,

    @SerializedName("THROAT")
    THROAT,

    @SerializedName("VIDEO")
    VIDEO,

    @SerializedName("AUDIO")
    AUDIO,

    @SerializedName("OXIMETER")
    OXIMETER,

    @SerializedName("OXIMETER_SATURATION")
    OXIMETER_SATURATION,

    @SerializedName("OXIMETER_HEART_RATE")
    OXIMETER_HEART_RATE,

    /**
     * Gson reads and writes this constant as SP_O2.
     */
    @SerializedName("SP_O2")
    SPO2,

    @SerializedName("OFF")
    OFF,

    /**
     * Matches the lowercase JSON name none; Gson gives null for an unrecognised name rather than
     * this constant.
     */
    @SerializedName("none")
    UNKNOWN
}
