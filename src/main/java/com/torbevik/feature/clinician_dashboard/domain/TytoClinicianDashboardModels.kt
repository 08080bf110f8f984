/*
 * Adapts dashboard visit items to the shared Visit model, turning the enum status back into a
 * status string.
 */
package com.torbevik.feature.clinician_dashboard.domain

import com.torbevik.domain.models.Visit

/**
 * A missing patientId becomes -1 and a missing clinicianName becomes "". The date falls back
 * to createdOnDate when statusDate is null.
 */
fun TytoClinicianDashboardItem.Visit.toVisit(): Visit {
    return Visit(
        serverId = this.visitId,
        patientId = this.patientId ?: -1,
        clinicianName = this.clinicianName ?: "",
        date = this.statusDate ?: this.createdOnDate,
        createdOnDate = this.createdOnDate,
        isOnline = this.isOnline,
        status = toVisitStatusString(this.status),
        statusDate = this.statusDate,
    )
}

/**
 * SCHEDULED has no string of its own here and maps to "PENDING", so a scheduled visit reads as
 * pending in Visit; a null status gives an empty string. The when is exhaustive, so any new enum
 * value must be added here before this compiles.
 */
private fun toVisitStatusString(status: TytoClinicianDashboardVisitStatus?): String {
    return when (status) {
        TytoClinicianDashboardVisitStatus.PENDING -> "PENDING"
        TytoClinicianDashboardVisitStatus.ASSIGNED -> "ASSIGNED"
        TytoClinicianDashboardVisitStatus.READY -> "READY"
        TytoClinicianDashboardVisitStatus.CANCELLED -> "CANCELLED"
        TytoClinicianDashboardVisitStatus.ACTIVE -> "ACTIVE"
        TytoClinicianDashboardVisitStatus.COMPLETED -> "COMPLETED"
        TytoClinicianDashboardVisitStatus.SCHEDULED -> "PENDING"
        null -> ""
    }
}
