/*
 * Navigation step that stores whether the ethnicity screen may be skipped and, on entering from
 * either direction, dispatches the route that shows the selection screen.
 */
package com.torbevik.ui.ethnicity.selection

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class EthnicitySelectionStep(
    private val canBeSkipped: Boolean
) : DispatchNavigationStep() {

    fun canBeSkipped() = canBeSkipped

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi(
            "tyto://registration_flow",
            "ETHNICITY_SELECTION",
        )
    }
}
