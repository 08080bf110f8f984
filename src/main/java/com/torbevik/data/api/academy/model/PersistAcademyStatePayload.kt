/*
 * Request body for AcademyApi.persistAcademySteps, wrapping the academy state string.
 */
package com.torbevik.data.api.academy.model

data class PersistAcademyStatePayload(
    val academyState: String
)
