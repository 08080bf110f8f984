/*
 * Bundles a password with account details into one request body; every field has a default, so
 * callers may set only some.
 */
package com.torbevik.data.api.password.model

data class ValidatePasswordPayload(
    val password: String = "",
    val username: String = "",
    val organizationId: Int = -1,
    val lastName: String = "",
    val email: String = "",
    val registrationCode: String = "",
    val firstName: String = "",
    val phone: String = ""
)
