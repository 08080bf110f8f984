/*
 * Chat user lookup response carrying the user's uid, null if absent.
 */
package com.torbevik.feature.chat.data

data class TytoChatGetChatUserResponse(
    val uid: String? = null
)
