/*
 * Groups active consultation notifications with a list of unread integers, both nullable.
 */
package com.torbevik.data.api.user.model

data class PatientNotificationsConsultationsResponse(
    val active: List<PatientNotificationsConsultationResponse>? = null,
    val unread: List<Int>? = null,
)
