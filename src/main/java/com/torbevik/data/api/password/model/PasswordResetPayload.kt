package com.torbevik.data.api.password.model

/**
 * Body of the password reset request: the user whose password is reset.
 */
data class PasswordResetPayload(
    val username: String
)
