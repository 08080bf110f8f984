/*
 * Shows the progress indicator through DispatchUtilHandler and calls onNext at once, so the step
 * waits for no input; canUse excludes the BACK direction.
 */
package com.torbevik.flows.steps

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import javax.inject.Inject

class ShowProgressStep : DispatchStep() {
    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        dispatchUtilHandler.showProgress()

        onNext()
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection != FlowDirection.BACK
    }
}
