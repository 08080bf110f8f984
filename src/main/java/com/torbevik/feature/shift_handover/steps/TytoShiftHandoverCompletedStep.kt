/*
 * Shows the shift handover completion screen inside the exam container when the flow enters this
 * step; the flow type and selected user are bound to flow model entries through their
 * serialization keys.
 */
package com.torbevik.feature.shift_handover.steps

import com.torbevik.feature.shift_handover.TytoShiftHandoverFlowType
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class TytoShiftHandoverCompletedStep: DispatchNavigationStep() {

    /**
     * Null until the flow model fills it from this key, and this step never reads either field
     * itself.
     */
    @field:FlowSerialize(key = "FlowModelConsts_SHIFT_HANDOVER_FLOW_TYPE")
    var shiftHandoverFlowType: TytoShiftHandoverFlowType? = null

    @field:FlowSerialize(key = "FlowModelConsts_SHIFT_HANDOVER_SELECTED_USER")
    var shiftHandoverSelectedUser: TytoShiftHandoverUser? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        dispatchUi(
            screenContainerUrl = "tyto://exam",
            uiKey = "TYTO_SHIFT_HANDOVER_COMPLETED_FRAGMENT"
        )
    }
}
