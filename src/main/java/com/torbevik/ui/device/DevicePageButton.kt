/*
 * Gson model of one page button. Its objectName maps to DevicePageButtonType through that enum's
 * serialized names.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class DevicePageButton(
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("objectName") val objectName: DevicePageButtonType?,
    @SerializedName("text") val text: String?,
)
