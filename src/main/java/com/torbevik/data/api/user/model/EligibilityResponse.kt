/*
 * Eligibility result with a flag, error messages and a member id, each nullable.
 */
package com.torbevik.data.api.user.model

data class EligibilityResponse(
    val eligible: Boolean?,
    val errors: List<String>?,
    val memberId: String?,
)
