/*
 * Request body for creating a chat conversation, where only the identifier is required and the
 * other fields default to null.
 */
package com.torbevik.data.api.user.model

data class CreateChatConversationPayload(
    val conversationIdentifier: String,
    val patientId: Int? = null,
    val conversationType: String? = null,
    val recommendedCheckups: String? = null
)
