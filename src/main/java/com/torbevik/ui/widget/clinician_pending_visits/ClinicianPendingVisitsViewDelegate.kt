/*
 * Callbacks from the pending-visits view for title taps, picker display and a chosen visit.
 */
package com.torbevik.ui.widget.clinician_pending_visits

import com.torbevik.domain.models.ClinicianPendingVisit

interface ClinicianPendingVisitsViewDelegate {
    fun onTitleClick()
    fun onPickerDialogShown()
    fun onClinicianPendingVisitSelected(clinicianPendingVisit: ClinicianPendingVisit)
}
