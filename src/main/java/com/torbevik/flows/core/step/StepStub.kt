/*
 * Placeholder step that accepts any model and direction. On entering, it moves straight on in the
 * travel direction by calling onBack or onNext.
 */
package com.torbevik.flows.core.step

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.base.DispatchStep

class StepStub : DispatchStep() {
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return true
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        navigateAccordingToFlowDirection(flowDirection)
    }
}
