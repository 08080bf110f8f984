/*
 * Stores the visit label chosen on a flow step. Entering the step dispatches a UI route with a
 * fragment key, and proceed records the label before control leaves through onNext.
 */
package com.torbevik.feature.visit_label.steps

import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class TytoVisitLabelStep : DispatchNavigationStep() {

    @FlowSerialize(key = "TYTO_VISIT_LABEL")
    var visitLabel: String? = null
        private set

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://exam", "TYTO_VISIT_LABEL_FRAGMENT")
    }

    fun proceed(visitLabel: String?) {
        // The label is assigned before onNext is called, so any code reached from onNext already
        // sees the new value, null included.
        this.visitLabel = visitLabel
        onNext()
    }
}
