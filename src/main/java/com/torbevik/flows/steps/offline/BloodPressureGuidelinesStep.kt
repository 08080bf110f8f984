/*
 * Shows the blood pressure guidelines screen by dispatching a UI route when the step is entered.
 * canUse makes the step usable only when the flow direction passes isForward().
 */
package com.torbevik.flows.steps.offline

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class BloodPressureGuidelinesStep : DispatchNavigationStep() {
    @FlowSerialize(key = "FlowModelConsts_SHOULD_OPEN_MANUAL_INPUT_SCREEN", serialize = false)
    var openManualScreen: Boolean? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://exam", "BLOOD_PRESSURE_GUIDELINES_FRAGMENT")
    }

    /**
     * Returns false for any direction that isForward() rejects, whatever the model holds.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection) =
        flowDirection.isForward()
}
