/*
 * Holds the text of a popup or page message or title object.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class DevicePopupMessage(
    @SerializedName("text") val text: String?,
)
