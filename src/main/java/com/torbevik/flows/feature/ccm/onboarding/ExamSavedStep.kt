/*
 * On entry, dispatches the exam-saved screen on the CCM route; the step reports its back button as
 * not enabled.
 */
package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.flows.core.step.FlowDirection

class ExamSavedStep : BaseOnboardingStep() {
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://ccm", "EXAM_SAVED_SCREEN")
    }

    override fun shouldEnableBackButton(): Boolean = false
}
