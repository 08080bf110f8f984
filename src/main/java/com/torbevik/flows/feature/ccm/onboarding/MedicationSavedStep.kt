/*
 * Shows the medication-saved screen and reports the back button as not enabled.
 * addAnotherMedication sets the add-another-medication flag to true in the model, then calls
 * onNext.
 */
package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.flows.core.step.FlowDirection

class MedicationSavedStep : BaseOnboardingStep() {
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://ccm", "MEDICATION_SAVED_SCREEN")
    }

    fun addAnotherMedication() {
        modelSafe?.add("CcmFlowModelConsts_CCM_ADD_ANOTHER_MEDICATION", true)
        onNext()
    }

    override fun shouldEnableBackButton(): Boolean = false
}
