/*
 * Wraps the dashboard entries in a single list.
 */
package com.torbevik.feature.clinician_dashboard.data.api

/**
 * The list defaults to null, which callers must tell apart from an empty list.
 */
data class TytoAssistingClinicianDashboardResponse(
    val items: List<TytoAssistingClinicianDashboardItemResponse>? = null,
)
