/*
 * Holds two optional fields, each defaulting to null when not supplied.
 */
package com.torbevik.data.api.public_api.model

data class ValidateEmailValidResponse(
    val isRegistered: Boolean? = null,

    val telehealthIdentifier: String? = null
)
