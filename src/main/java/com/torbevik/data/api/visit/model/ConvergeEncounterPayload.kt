/*
 * Holds the fields sent as the body when updating a Converge encounter.
 */
package com.torbevik.data.api.visit.model

data class ConvergeEncounterPayload(
    var lastUrl: String,
    var examId: Int,
    var patientId: Int,
    var encounterId: String,
    var serviceLineId: Int
)
