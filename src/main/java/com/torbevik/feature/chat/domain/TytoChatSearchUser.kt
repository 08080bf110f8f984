package com.torbevik.feature.chat.domain

/**
 * A user found by the backend's chat user search. id is the TYTO user id; chatIdentifier is the
 * user's uid in the chat service.
 */
data class TytoChatSearchUser(
    val id: Int,
    val name: String,
    val chatIdentifier: String?,
    val roleName: String?,
    val teamName: String?,
)
