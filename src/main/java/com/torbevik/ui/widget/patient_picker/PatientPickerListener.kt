/*
 * Host callbacks for the patient picker. Every picker analytics event goes through
 * reportAnalytics, and a newly selected patient is announced through onPatientSelected.
 */
package com.torbevik.ui.widget.patient_picker

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.Patient

interface PatientPickerListener {
    fun reportAnalytics(actionName: IAnalyticsActionNames, action: String, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)
    fun onPatientSelected(patient: Patient)
}
