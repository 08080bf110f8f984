/*
 * Gson-mapped attachment entry with a name, value and string and millisecond timestamps.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class AttachmentDescriptorItem(
        @SerializedName("name") val name: String,
        @SerializedName("timestamp") val timestamp: String,
        @SerializedName("timestampMs") val timestampMs: Int,
        @SerializedName("value") val value: String
)
