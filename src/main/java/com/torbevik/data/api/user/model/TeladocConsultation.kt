/*
 * Consultation record: id, patient id and waiting room link are required, while type may be null.
 */
package com.torbevik.data.api.user.model

data class TeladocConsultation(
    val id: Int,
    val patientId: Int,
    val waitingRoomLink: String,
    val type: String?
)
