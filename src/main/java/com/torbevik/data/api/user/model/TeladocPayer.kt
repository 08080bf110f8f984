/*
 * Payer record whose health plan identifier pattern is optional and null by default.
 */
package com.torbevik.data.api.user.model

data class TeladocPayer(
    val id: Int,
    val code: String,
    val name: String,
    val healthPlanIdentifierRegex: String? = null
)
