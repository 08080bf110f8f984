package com.torbevik.ui.smart_intake

import com.google.gson.annotations.SerializedName

/**
 * Progress and emergency-state metadata of a smart chat.
 *
 * `@SerializedName` maps the fields to their snake_case JSON keys.
 */
data class SmartChatAnalysisMetadata(
    @SerializedName("emergency_state")
    val emergencyState: Boolean?,
    @SerializedName("messages_total")
    val messagesTotal: Int?,
    @SerializedName("messages_user")
    val messagesUser: Int?,
    @SerializedName("progress_collected")
    val progressCollected: Double?,
    @SerializedName("progress_confidence")
    val progressConfidence: String?,
    @SerializedName("progress_percent")
    val progressPercent: Double?
)
