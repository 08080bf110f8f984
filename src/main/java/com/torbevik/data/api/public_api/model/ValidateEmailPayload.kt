/*
 * Pairs an email address with an integer organizationId; neither field may be null.
 */
package com.torbevik.data.api.public_api.model

data class ValidateEmailPayload(
    val organizationId: Int,
    val email: String
)
