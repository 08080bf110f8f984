/*
 * Chat payload for the smart intake flow. The eleven shared conversation fields are passed
 * straight to SmartChatPayload. Only the recommended checkups, checkup results, flow finish reason
 * and continue-to-visit flag are held as properties here, and all of them are nullable.
 */
package com.torbevik.ui.smart_intake

class SmartIntakeChatPayload(
    val recommendedCheckups: List<String>?,
    val checkupResults: List<String>?,
    val flowFinishReason: String?,
    val continueToVisit: Boolean?,
    conversationId: String?,
    conversationFinishReason: String?,
    summary: String?,
    error: String?,
    userCanFinish: Boolean?,
    analysisMetadata: SmartChatAnalysisMetadata?,
    totalMessages: Int?,
    userMessages: Int?,
    chatBootUuid: String?,
    name: String?,
    arguments: SmartArgumentsData?,
) : SmartChatPayload(
    conversationId = conversationId,
    conversationFinishReason = conversationFinishReason,
    summary = summary,
    error = error,
    userCanFinish = userCanFinish,
    analysisMetadata = analysisMetadata,
    totalMessages = totalMessages,
    userMessages = userMessages,
    chatBootUuid = chatBootUuid,
    name = name,
    arguments = arguments,
)
