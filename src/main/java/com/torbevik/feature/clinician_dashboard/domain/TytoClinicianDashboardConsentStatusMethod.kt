/*
 * Ways a consent reached its status; fromString matches names exactly, returning null for null or
 * unrecognised text.
 */
package com.torbevik.feature.clinician_dashboard.domain

enum class TytoClinicianDashboardConsentStatusMethod {
    PHONE,
    EMAIL,
    MANUAL,
    CONSENT_PAGE;

    companion object {
        fun fromString(value: String?): TytoClinicianDashboardConsentStatusMethod? {
            return entries.find { it.name == value }
        }
    }
}
