/*
 * Holds per-patient notification data, keyed by an optional patient id, with every field optional
 * and defaulting to null.
 */
package com.torbevik.data.api.user.model

data class UserNotificationsResponse(
    val patients: List<PatientNotificationsResponse>? = null
) {
    data class PatientNotificationsResponse(
        val id: Int? = null,
        val visits: PatientNotificationsVisitsResponse? = null,
        val consultations: PatientNotificationsConsultationsResponse? = null
    )
}
