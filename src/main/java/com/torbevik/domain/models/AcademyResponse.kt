/*
 * Holds an academy state and status, either of which may be absent.
 */
package com.torbevik.domain.models

data class AcademyResponse(
    val academyState: String?,
    val academyStatus: String?
)
