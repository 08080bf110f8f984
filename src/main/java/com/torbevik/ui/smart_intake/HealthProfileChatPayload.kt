package com.torbevik.ui.smart_intake

import com.google.gson.JsonElement

/**
 * Smart Chat "health_profile" event payload.
 *
 * Carries everything [SmartChatPayload] already has, plus a per-member
 * [familyBenefits] array and the raw [familyPatientOutput] JSON.
 */
class HealthProfileChatPayload(
    val familyBenefits: List<FamilyBenefit>?,
    val familyPatientOutput: JsonElement?,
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
    arguments: SmartArgumentsData?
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
    arguments = arguments
)
