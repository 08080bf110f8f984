package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.flows.core.step.base.DispatchNavigationStep

abstract class BaseOnboardingStep : DispatchNavigationStep() {

    /**
     * Null when there is no model or the model holds no patient id.
     */
    val patientId: Int? get() = modelSafe?.get("patient_id")

    fun setShowSuccessPopup() {
        // Marks the model so that the success popup is shown.
        modelSafe?.add("CcmFlowModelConsts_SHOW_SUCCESS_POPUP", true)
    }
}
