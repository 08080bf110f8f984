/*
 * Shows the insights results screen in the exam container on entry, with back disabled;
 * openInsights uses the same model key as InsightsAnalyzingStep.
 */
package com.torbevik.flows.feature.wheezes

import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class InsightsResultsStep : DispatchNavigationStep() {

    @FlowSerialize(key = "CcmFlowModelConsts_OPEN_INSIGHTS", serialize = false)
    var openInsights: Boolean? = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi(screenContainerUrl = "tyto://exam", uiKey = "INSIGHTS_RESULTS_SCREEN")
    }

    override fun shouldEnableBackButton(): Boolean = false
}
