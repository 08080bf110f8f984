/*
 * A consultation notification with an id, a waiting room link and a type, all optional.
 */
package com.torbevik.data.api.user.model

data class PatientNotificationsConsultationResponse(
    val id: Int? = null,
    val waitingRoomLink: String? = null,
    val type: String? = null,
)
