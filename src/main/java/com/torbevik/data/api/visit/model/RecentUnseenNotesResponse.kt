/*
 * Holds optional integer visit and patient ids, both defaulting to null when absent.
 */
package com.torbevik.data.api.visit.model

data class RecentUnseenNotesResponse(
    val visitId: Int?=null,
    val patientId: Int?=null
)
