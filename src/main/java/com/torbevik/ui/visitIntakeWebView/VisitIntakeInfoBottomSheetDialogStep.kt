package com.torbevik.ui.visitIntakeWebView

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class VisitIntakeInfoBottomSheetDialogStep(
    val analyticsScreenNames: IAnalyticsScreenNames = AnalyticsScreenNames.CONVERGE_INTRO_SCREEN
): DispatchNavigationStep() {
    /**
     * Indicates if this step is shown for a history session.
     * true = History flow, with history-specific intro texts
     * false = Regular intro flow
     */
    @FlowSerialize(key = "CONVERGE_HISTORY_FLOW_TYPE")
    var isHistorySession: Boolean? = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Runs after the base onEnter and asks the general flow holder to show the intake dialog.
        dispatchUi("tyto://general_flow_holder", "VISIT_INTAKE_WEB_VIEW_DIALOG")
    }
}
