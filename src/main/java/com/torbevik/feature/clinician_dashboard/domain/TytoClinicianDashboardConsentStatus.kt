/*
 * Consent states; fromString matches names exactly and case-sensitively, returning null for null
 * or unknown text.
 */
package com.torbevik.feature.clinician_dashboard.domain

enum class TytoClinicianDashboardConsentStatus {
    CREATED,
    SENT,
    APPROVED,
    DECLINED;

    companion object {
        fun fromString(value: String?): TytoClinicianDashboardConsentStatus? {
            return entries.find { it.name == value }
        }
    }
}
