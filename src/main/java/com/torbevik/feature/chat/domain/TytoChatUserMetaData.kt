package com.torbevik.feature.chat.domain

/**
 * TYTO fields kept in a chat user's metadata. Each is null when its key is missing or of another
 * type.
 */
data class TytoChatUserMetaData(
    val environment: String?,
    val organizationId: Int?,
    val organizationName: String?,
    val teamId: String?,
)
