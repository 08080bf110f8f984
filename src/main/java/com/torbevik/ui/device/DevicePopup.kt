/*
 * Gson model of a device popup. Both message and title reuse DevicePopupMessage, so each is an
 * object that holds text.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class DevicePopup(
    @SerializedName("buttons") val buttons: List<DevicePopupButton>?,
    @SerializedName("objectName") val objectName: String?,
    @SerializedName("message") val message: DevicePopupMessage?,
    @SerializedName("title") val title: DevicePopupMessage?,
)
