package com.torbevik.data.api.security.model

/**
 * Body of the magic link request: the user the sign-in link is sent to.
 */
data class MagicLinkPayload(
    val username: String
)
