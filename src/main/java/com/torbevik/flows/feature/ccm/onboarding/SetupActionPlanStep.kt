/*
 * Shows the action plan setup screen during onboarding, or passes straight through it when the
 * onboarding settings say action plans are unsupported. onEnter reads the settings from the flow
 * model and either moves on in the same direction or dispatches the screen. addActionPlan seeds a
 * clone of the model and runs a nested fetch, view, post and saved flow. A completed nested flow
 * sets the success popup and advances; any other ending shows this screen again.
 */
package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.feature.ccm.action_plan.CcmFetchActionPlanStep
import com.torbevik.flows.feature.ccm.action_plan.CcmPostActionPlanStep
import com.torbevik.flows.feature.ccm.action_plan.CcmViewActionPlanStep

class SetupActionPlanStep : BaseOnboardingStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val settings = modelSafe?.get<OnboardingSettings>("CcmFlowModelConsts_ONBOARDING_SETTINGS")
        // Skip this step when the action plan is not supported
        if (settings?.isActionPlanSupported == false) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        dispatchScreen()
    }

    fun addActionPlan() {
        // The nested flow gets a clone seeded with empty instructions and edit mode; when
        // modelSafe is null the method does nothing.
        modelSafe?.clone()?.apply {
            add("CcmFlowModelConsts_ACTION_PLAN_INSTRUCTIONS", "")
            add("CcmFlowModelConsts_EDIT_ACTION_PLAN", true)
        }?.let { model ->
            flowBuilder {
                step { CcmFetchActionPlanStep() }
                step { CcmViewActionPlanStep() }
                step { CcmPostActionPlanStep() }
                step { ActionPlanSavedStep() }
            }.runFlow(model = model) { _, endReason ->
                if (endReason == FlowEndReason.COMPLETED) {
                    setShowSuccessPopup()
                    onNext()
                } else {
                    dispatchScreen()
                }
            }
        }
    }

    private fun dispatchScreen() {
        dispatchUi("tyto://ccm", "SETUP_ACTION_PLAN_SCREEN")
    }

    /**
     * Back is turned off for this step.
     */
    override fun shouldEnableBackButton(): Boolean {
        return false
    }
}
