package com.torbevik.data.api.public_api.model

/**
 * @property status - code status as string.
 */
data class ValidateEmailCodeResponse(
    val status: String? = null
)
