/*
 * On entry, runs the base entry logic, then dispatches the asthma personalization intro screen on
 * the CCM route.
 */
package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.flows.core.step.FlowDirection

class AsthmaPlanIntroStep : BaseOnboardingStep() {
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://ccm", "ASTHMA_PERSONALIZATION_INTRO_SCREEN")
    }
}
