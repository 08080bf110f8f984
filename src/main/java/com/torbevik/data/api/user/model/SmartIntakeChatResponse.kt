/*
 * Carries a single nullable URL returned for a smart intake chat.
 */
package com.torbevik.data.api.user.model

data class SmartIntakeChatResponse(
    val url: String?
)
