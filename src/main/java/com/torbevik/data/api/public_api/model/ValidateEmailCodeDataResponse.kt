package com.torbevik.data.api.public_api.model

/**
 * @property data - object with code status.
 */
data class ValidateEmailCodeDataResponse(
    val data: ValidateEmailCodeResponse? = null
)
