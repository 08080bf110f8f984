package com.torbevik.data.api.user.model

/**
 * Body of a user parameter update; the parameter's key is in the URL.
 */
data class UserParamPayload(
    val value: String
)
