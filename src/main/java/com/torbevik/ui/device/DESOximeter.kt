/*
 * Holds one oximeter reading that Gson fills from JSON, matching each key named in
 * @SerializedName, so renaming a property leaves the JSON format unchanged.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable Int, so a key absent from the JSON leaves that field null.
 */
data class DESOximeter(
    @SerializedName("barGraph") val barGraph: Int?,
    @SerializedName("fingerStatus") val fingerStatus: Int?,
    @SerializedName("lowOxSaturation") val lowOxSaturation: Int?,
    @SerializedName("pulseIndication") val pulseIndication: Int?,
    @SerializedName("pulseRate") val pulseRate: Int?,
    @SerializedName("pulseRateResult") val pulseRateResult: Int?,
    @SerializedName("pulseStatus") val pulseStatus: Int?,
    @SerializedName("pulseWave") val pulseWave: Int?,
    @SerializedName("searchState") val searchState: Int?,
    @SerializedName("signalStrength") val signalStrength: Int?,
    @SerializedName("spo2") val spo2: Int?,
    @SerializedName("spo2Result") val spo2Result: Int?
)
