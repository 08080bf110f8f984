/*
 * Registration result with a flag, error messages and member id, all nullable.
 */
package com.torbevik.data.api.user.model

data class RegistrationResponse(
    val registered: Boolean?,
    val errors: List<String>?,
    val memberId: String?
)
