/*
 * Gson model of a device page, holding its buttons, name and message. Every field is nullable, so
 * a missing JSON key leaves null.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class DevicePage(
    @SerializedName("buttons") val buttons: List<DevicePageButton>?,
    @SerializedName("objectName") val objectName: String?,
    @SerializedName("message") val message: DevicePopupMessage?,
)
