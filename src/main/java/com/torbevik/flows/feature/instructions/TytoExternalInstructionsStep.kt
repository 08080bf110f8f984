/*
 * Shows external instructions inside the general flow holder screen under the
 * EXTERNAL_INSTRUCTIONS_SCREEN key, with the toolbar type defaulting to BACK_BUTTON. The toolbar
 * type also decides whether back navigation is enabled.
 */
package com.torbevik.flows.feature.instructions

import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class TytoExternalInstructionsStep(
    val tytoInstructions: TytoExternalInstructions,
    val toolbarType: TytoExternalInstructionsStepToolbarType = TytoExternalInstructionsStepToolbarType.BACK_BUTTON,
    val analyticsScreenNames: IAnalyticsScreenNames = AnalyticsScreenNames.EXTERNAL_INSTRUCTIONS
) : DispatchNavigationStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        dispatchUi(
            "tyto://general_flow_holder",
            "EXTERNAL_INSTRUCTIONS_SCREEN"
        )
    }

    override fun shouldEnableBackButton(): Boolean {
        // CLOSE_ICON, CLOSE_TEXT and NONE all disable the back button.
        return toolbarType == TytoExternalInstructionsStepToolbarType.BACK_BUTTON
    }
}
