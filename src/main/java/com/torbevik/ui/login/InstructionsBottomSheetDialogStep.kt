/*
 * Navigation step that carries the pairing and schedule-visit instructions, either of which may be
 * null, along with the analytics screen name. When entered, it asks the general flow holder to
 * show the deep-link instructions dialog.
 */
package com.torbevik.ui.login

import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class InstructionsBottomSheetDialogStep(
    val pairingInstructions: TytoExternalInstructions?,
    val scheduleVisitInstructions: TytoExternalInstructions?,
    val analyticsScreenNames: IAnalyticsScreenNames = AnalyticsScreenNames.EXTERNAL_INSTRUCTIONS,
) : DispatchNavigationStep(){

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        dispatchUi("tyto://general_flow_holder", "DEEP_LINK_INSTRUCTIONS_VIEW_DIALOG")
    }
}
