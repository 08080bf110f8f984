/*
 * Gson model of one popup button. Unlike page buttons, objectName and type stay raw strings, and
 * every field may be null.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class DevicePopupButton(
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("objectName") val objectName: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("checked") val checked: Boolean?,
    @SerializedName("type") val type: String?,
)
