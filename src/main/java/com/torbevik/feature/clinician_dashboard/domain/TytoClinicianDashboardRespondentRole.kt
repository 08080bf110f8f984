/*
 * Who answered a consent; fromString matches names exactly and case-sensitively, returning null
 * for null or unknown text.
 */
package com.torbevik.feature.clinician_dashboard.domain

enum class TytoClinicianDashboardRespondentRole {
    SELF,
    ASSISTING_CLINICIAN,
    ON_BEHALF;

    companion object {
        fun fromString(value: String?): TytoClinicianDashboardRespondentRole? {
            return entries.find { it.name == value }
        }
    }
}
