package com.torbevik.feature.chat.data

/**
 * Request body for the chat user search; name is sent exactly as given.
 */
data class TytoChatSearchChatUsersPayload(
    val name: String
)
