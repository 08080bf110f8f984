package com.torbevik.data.api.public_api.model

/**
 * Body of the registration code confirmation: the code the user received.
 */
data class RegistrationVerifyCodePayload(
    val code: String
)
