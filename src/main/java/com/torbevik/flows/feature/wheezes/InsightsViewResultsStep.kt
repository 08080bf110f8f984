/*
 * Dispatches the insights view-results screen in the exam container after the base step's entry
 * handling.
 */
package com.torbevik.flows.feature.wheezes

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class InsightsViewResultsStep : DispatchNavigationStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi(screenContainerUrl = "tyto://exam", uiKey = "INSIGHTS_VIEW_RESULTS_SCREEN")
    }
}
