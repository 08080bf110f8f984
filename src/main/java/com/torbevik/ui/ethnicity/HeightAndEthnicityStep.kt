/*
 * A flow step that shows the height and ethnicity screen when entered. It can also run a nested
 * ethnicity selection flow over the same shared model. When that flow ends, the result is copied
 * back and the screen is shown again.
 */
package com.torbevik.ui.ethnicity

import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.TytoRunFlowData
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.ethnicity.selection.EthnicitySelectionStep

class HeightAndEthnicityStep(
    private val displayBackButton: Boolean = true,
) : DispatchNavigationStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://exam", "HEIGHT_AND_ETHNICITY_SCREEN")
    }

    fun shouldDisplayBackButton(): Boolean {
        return displayBackButton
    }

    fun openEthnicitySelectionScreen(onEthnicityAdded: (flowModel: FlowModel) -> Unit) {
        // Set on the shared model before the nested flow runs; nothing here clears it afterwards.
        model.add("FlowModelConsts_SPIROMETER_HEIGHT_AND_ETHNICITY_FLOW", true)
        val ethnicitySelectionFlow = EthnicitySelectionStep(false).toFlow()
        ethnicitySelectionFlow.runFlow(TytoRunFlowData(model = model, callback = { output, flowEndReason ->
            when (flowEndReason) {
                // Only a completed flow copies ETHNICITIES into the model and calls back. Any
                // other end reason leaves the model and caller unchanged.
                FlowEndReason.COMPLETED -> {
                    model.add("ETHNICITIES", output.get<Any>("ETHNICITIES"))
                    onEthnicityAdded(output)
                }

                else -> {}
            }
            // Return to this step's screen once the selection flow ends
            dispatchUi("tyto://exam", "HEIGHT_AND_ETHNICITY_SCREEN")
        }, uiContext = uiContext))
    }

}
