/*
 * Carries one checkup reading as Gson maps it from JSON: timing, signal quality, heart rate,
 * temperature and a nested oximeter object. Every property is nullable, so a key missing from the
 * payload is left as null.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

/**
 * Temperature arrives as a String, with its unit in a separate field, so any numeric use needs
 * parsing first.
 */
data class DESCheckupData(
    @SerializedName("currentTime")
    val currentTime: Int?,
    @SerializedName("elapsedTime")
    val elapsedTime: Int?,
    @SerializedName("quality")
    val quality: Int?,
    @SerializedName("totalTime")
    val totalTime: Int?,
    @SerializedName("postProcError")
    val postProcError: String?,
    @SerializedName("heartRate")
    val heartRate: Int?,
    @SerializedName("heartRateResult")
    val heartRateResult: Int?,
    @SerializedName("confidenceLevel")
    val confidenceLevel: String?,
    @SerializedName("temperature")
    val temperature: String?,
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("temperature_error")
    val temperature_error: String?,
    @SerializedName("oximeter")
    val oximeter: DESOximeter?
)
