/*
 * Gson maps a checkup result's JSON here; only markedAsDone is nullable.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class DeviceCheckupResult(
    @SerializedName("markedAsDone") val markedAsDone: Boolean?,
    @SerializedName("suggested") val suggested: Boolean
)
