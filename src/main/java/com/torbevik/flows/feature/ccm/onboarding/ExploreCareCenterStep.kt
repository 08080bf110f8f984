package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.step.FlowDirection

class ExploreCareCenterStep : BaseOnboardingStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen()
    }

    fun showWizard() {
        // Need to go back to ready screen if the flow will be dismissed.
        val flowModel = modelSafe?.clone() ?: return
        // The wizard flow runs on the cloned model, not on this step's own model.
        flowBuilder {
            step {
                CcmOnboardingWizardStep()
            }
        }.runFlow(flowModel) { _, flowEndReason ->
            when (flowEndReason) {
                // Dismissing returns to the ready screen instead of advancing the flow.
                FlowEndReason.DISMISSED -> {
                    dispatchScreen()
                }
                else -> {
                    // When a first-time onboarding wizard is completed, we want to show the success popup
                    if (flowEndReason == FlowEndReason.COMPLETED) setShowSuccessPopup()
                    // Every end reason other than dismissal advances; only COMPLETED also sets the
                    // popup flag.
                    onNext()
                }
            }
        }
    }

    private fun dispatchScreen() {
        dispatchUi("tyto://ccm", "CARE_CENTER_READY_SCREEN")
    }

    override fun shouldEnableBackButton(): Boolean = false
}
