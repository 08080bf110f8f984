/*
 * Clears the progress indicator and immediately advances; the step declares itself unusable when
 * the flow moves BACK, so it applies only going forward.
 */
package com.torbevik.flows.steps

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class HideProgressStep : DispatchStep() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatcher.hideProgress()
        // Nothing is awaited, so the flow moves on within the same call.
        onNext()
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean =
            flowDirection != FlowDirection.BACK

}
