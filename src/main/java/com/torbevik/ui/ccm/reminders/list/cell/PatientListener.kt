/*
 * Listener contract for patient list cells: it extends Cell.Listener with a callback for a chosen
 * patient and a hook that forwards analytics actions with optional extra parameters.
 */
package com.torbevik.ui.ccm.reminders.list.cell

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.Patient
import com.torbevik.ui.widget.celladapter.Cell

interface PatientListener<T> : Cell.Listener<T> {
    fun onPatientSelected(patient: Patient)

    /**
     * Method for tracking Analytic events
     */
    fun reportAnalytics(
        actionName: IAnalyticsActionNames,
        action: String,
        extraParams: Map<IAnalyticsExtraParamNames, String>? = null
    )
}
