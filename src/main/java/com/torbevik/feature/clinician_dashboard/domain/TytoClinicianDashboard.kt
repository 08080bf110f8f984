/*
 * Holds the dashboard's list of items, empty by default.
 */
package com.torbevik.feature.clinician_dashboard.domain

data class TytoClinicianDashboard(
    val items: List<TytoClinicianDashboardItem> = emptyList()
)
