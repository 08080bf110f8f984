/*
 * Read-only response carrying one non-null checkup type string.
 */
package com.torbevik.domain.models

data class AcademyCheckupTypeResponse(
    val checkupType: String
)
