/*
 * On entry, dispatches the action-plan-saved screen on the CCM route and reports the back button
 * as not enabled.
 */
package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.flows.core.step.FlowDirection

class ActionPlanSavedStep : BaseOnboardingStep() {
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://ccm", "ACTION_PLAN_SAVED_SCREEN")
    }

    override fun shouldEnableBackButton(): Boolean = false
}
