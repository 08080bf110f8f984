/*
 * Card content read from JSON by Gson; every field is nullable because Gson leaves absent keys
 * null, and showTimeMilli arrives as a string, not a number.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName

data class PrePairingCard(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("showTimeMilli")
    val showTimeMilli: String?,
    @SerializedName("impressionAnalyticsKey")
    val impressionAnalyticsKey: String?,
    @SerializedName("partlyBranded")
    val partlyBranded: Boolean?,
    @SerializedName("branded")
    val branded: Boolean?
)
