/*
 * Describes a device checkup configuration that Gson maps to and from JSON, each property bound to
 * the key in its SerializedName annotation. It only holds values and has no behavior.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

/**
 * All properties are vals, so a built configuration cannot change; use copy() to make a changed
 * variant.
 */
data class DESCheckupConfiguration(
    @SerializedName("agcType")
    val agcType: Int,
    @SerializedName("boostEnable")
    val boostEnable: Boolean,
    @SerializedName("breathRateType")
    val breathRateType: Int,
    @SerializedName("digitalGain")
    val digitalGain: Int,
    @SerializedName("equalizerType")
    val equalizerType: Int,
    @SerializedName("heartRateType")
    val heartRateType: Int,
    @SerializedName("noiseSuppressionType")
    val noiseSuppressionType: Int,
    @SerializedName("position")
    val position: String,
    @SerializedName("positionsQuality")
    val positionsQuality: List<PositionQuality>,
    @SerializedName("streamVolume")
    val streamVolume: Int,
    @SerializedName("temperatureAlgoType")
    val temperatureAlgoType: Int
)
