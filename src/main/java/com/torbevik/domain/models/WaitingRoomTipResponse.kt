/*
 * Gson mapping for one waiting-room tip as received, with every field nullable; toModel in
 * WaitingRoomTipsKt turns it into a WaitingRoomTip with defaults.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName
import com.torbevik.domain.generated.IAnalyticsActionNames

/**
 * The JSON key showTimeMilli is read into showInterval, so the wire name and the Kotlin name
 * differ.
 */
data class WaitingRoomTipResponse(
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("data")
    val data: String?,
    @SerializedName("actionUrl")
    val actionUrl: String?,
    @SerializedName("showTimeMilli")
    val showInterval: Int?,
    @SerializedName("analyticsKey")
    val analyticsKey: IAnalyticsActionNames?,
    @SerializedName("deviceOnly")
    val deviceOnly: Boolean?
)
