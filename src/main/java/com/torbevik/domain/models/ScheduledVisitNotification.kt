/*
 * Describes one scheduled visit, where only the id and date are required.
 */
package com.torbevik.domain.models

import java.util.Date

data class ScheduledVisitNotification(
    val id: Int,
    val scheduledDate: Date,
    val serviceLineId: Int?,
    val clinicianName: String?,
    val visitType: String?
)
