/*
 * Item categories that decide which builder maps a response item; fromString is exact and
 * case-sensitive, giving null for null or unknown names.
 */
package com.torbevik.feature.clinician_dashboard.domain

enum class TytoClinicianDashboardItemCategory {
    CONSENT,
    EXAM,
    VISIT_NOTES_AVAILABLE,
    VISIT_ACTIVE,
    VISIT_PENDING,
    VISIT_WAITING_FOR_NOTES,
    VISIT_NOTES_READ,
    VISIT_COMPLETED,
    VISIT_CANCELLED;

    companion object {
        fun fromString(value: String?): TytoClinicianDashboardItemCategory? {
            return entries.find { it.name == value }
        }
    }
}
