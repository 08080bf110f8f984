/*
 * Navigation step that shows the standalone patient search screen and passes the chosen patient
 * forward. On entry it dispatches the screen's UI route, with the back button disabled.
 * selectPatient stores the patient and the options-menu flag in the flow model, then advances with
 * onNext.
 */
package com.torbevik.feature.patient_search.steps

import com.torbevik.domain.models.PatientEntry
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.main.patient.patient_search.PatientSearchListHandler

class PatientSearchStandaloneStep(val searchHandler: PatientSearchListHandler) :
    DispatchNavigationStep() {
    override fun shouldEnableBackButton() = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://exam", "PATIENT_SEARCH_STANDALONE_FRAGMENT")
    }

    fun selectPatient(patient: PatientEntry, wasOptionsMenuSelected: Boolean) {
        // If modelSafe is null, neither value is stored, but onNext still runs.
        modelSafe?.add("SELECTED_PATIENT_ENTRY", patient)
        modelSafe?.add("WAS_PATIENTS_OPTIONS_SELECTED", wasOptionsMenuSelected)
        onNext()
    }
}
