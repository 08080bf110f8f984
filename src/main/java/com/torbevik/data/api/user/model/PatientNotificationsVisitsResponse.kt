/*
 * Holds a patient's visit notification summary as five nullable integer lists plus detailed
 * scheduled entries; every property defaults to null, so any field can be left out.
 */
package com.torbevik.data.api.user.model

data class PatientNotificationsVisitsResponse(
    val active: List<Int>? = null,
    val cancelled: List<Int>? = null,
    val completed: List<Int>? = null,
    val pending: List<Int>? = null,
    val unread: List<Int>? = null,
    val scheduled: List<PatientNotificationsScheduledVisitResponse>? = null
) {
    /**
     * Date and visit type stay raw strings; nothing here parses them.
     */
    data class PatientNotificationsScheduledVisitResponse(
        val id: Int? = null,
        val scheduledDate: String? = null,
        val serviceLineId: Int? = null,
        val clinicianName: String? = null,
        val visitType: String? = null
    )
}
