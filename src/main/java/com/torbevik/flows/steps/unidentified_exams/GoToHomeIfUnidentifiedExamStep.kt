package com.torbevik.flows.steps.unidentified_exams

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection

/**
 * Skips when moving forward in a flow marked as unidentified; otherwise navigates
 * according to the flow direction.
 */
class GoToHomeIfUnidentifiedExamStep : DispatchStep() {
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        if (flowDirection == FlowDirection.FORWARD) {
            // A null model, or a flag that is missing or not a Boolean, counts as a normal flow
            // and navigates by direction.
            val isUnidentifiedExamFlowRunning =
                modelSafe?.get("FlowModelConsts_IS_UNIDENTIFIED") as? Boolean
                    ?: return navigateAccordingToFlowDirection(flowDirection)
            // Only a forward move with the flag set skips; backward moves always navigate.
            if (isUnidentifiedExamFlowRunning) {
                return onSkip()
            }
        }
        navigateAccordingToFlowDirection(flowDirection)
    }
}
