/*
 * Visit states parsed from the server; fromString matches names exactly, and null or unknown
 * strings give null, which toVisitStatusString turns into "".
 */
package com.torbevik.feature.clinician_dashboard.domain

enum class TytoClinicianDashboardVisitStatus {
    PENDING,
    ASSIGNED,
    READY,
    CANCELLED,
    ACTIVE,
    COMPLETED,
    SCHEDULED;

    companion object {
        fun fromString(value: String?): TytoClinicianDashboardVisitStatus? {
            return entries.find { it.name == value }
        }
    }
}
