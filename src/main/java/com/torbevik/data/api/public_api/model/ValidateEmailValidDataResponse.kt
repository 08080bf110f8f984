package com.torbevik.data.api.public_api.model

/**
 * @property data - object with email status.
 */
data class ValidateEmailValidDataResponse(
    val data: ValidateEmailValidResponse? = null
)
