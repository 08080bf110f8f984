/*
 * Carries the visit notes text from the API, null when absent.
 */
package com.torbevik.data.api.visit.model

data class VisitNotesResponse(
    val notes: String? = null
)
