/*
 * Response form of a checkup; type and step may be null.
 */
package com.torbevik.domain.models

data class AcademyCheckupResponse(
    val type: String?,
    val step: String?
)
