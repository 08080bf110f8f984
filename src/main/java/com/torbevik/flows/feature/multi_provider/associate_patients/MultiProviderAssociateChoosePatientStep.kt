/*
 * Step in the multi-provider patient association flow that shows a chooser screen and then
 * advances with the user's choice. Picking a patient stores its serverId under "patient_id" in the
 * model, while adding the patient as new removes that key before moving on.
 */
package com.torbevik.flows.feature.multi_provider.associate_patients

import com.torbevik.domain.models.Patient
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class MultiProviderAssociateChoosePatientStep(val isFirst: Boolean,
                                              val patients: List<Patient>,
                                              val supportAddAsNew: Boolean,
                                              val sourcePatientData: MultiProviderAssociatePatientData
) : DispatchNavigationStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://exam", "MULTI_PROVIDERS_ASSOCIATE_CHOOSE_PATIENT_SCREEN")
    }

    fun onSelectPatient(patient: Patient) {
        // If modelSafe is null, the id is not stored, but onNext still runs.
        modelSafe?.add("patient_id", patient.serverId)
        onNext()
    }

    fun onAddAsNew() {
        modelSafe?.remove("patient_id")
        onNext()
    }

    /**
     * Back navigation is disabled on this chooser.
     */
    override fun shouldEnableBackButton(): Boolean = false
}
