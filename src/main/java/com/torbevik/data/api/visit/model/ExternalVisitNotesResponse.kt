package com.torbevik.data.api.visit.model

/**
 * Wraps optional external notes text, which stays null unless a value is given.
 */
data class ExternalVisitNotesResponse(val externalNotes: String? = null)
