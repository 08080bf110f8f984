/*
 * Shows the smart intake "chat finished" screen whenever the flow reaches it. Back navigation is
 * blocked both on this screen and when returning to it.
 */
package com.torbevik.flows.steps.smart_intake

import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class ShowSmartIntakeChatFinishedStep : DispatchNavigationStep() {

    @FlowSerialize(key = "FlowModelConsts_EXTRA_PARAMS", serialize = false)
    var extraParams: Map<IAnalyticsExtraParamNames, String>? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://exam", "SMART_INTAKE_CHAT_FINISHED")
    }

    /**
     * Disabling back here, and refusing back-button entry below, keeps users from returning into a
     * chat that has already ended.
     */
    override fun shouldEnableBackButton(): Boolean = false

    override fun canGoBackToThisWithBackButton(): Boolean =false

    /**
     * This step is usable for any model and any direction.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return true

    }
}
