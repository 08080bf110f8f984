/*
 * A step that runs a whole nested Flow as one step of the enclosing flow. On enter it links the
 * child flow to the current one and runs it forward or from the back, starting at the saved child
 * step index. When the child ends it reports through flowCallback, which moves this step next,
 * back or to discard. saveState records the child's position, so a later enter or canUse picks up
 * at the same place.
 */
package com.torbevik.flows.core.step.base

import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.TytoRunFlowData
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward

/**
 * Key for the child step index in savedState; it reads as 0 when nothing was saved.
 */
private const val STEP_INDEX = "FlowStep_FLOW_POSITION"

open class FlowStep(val flow: Flow) : DispatchStep() {

    /**
     * COMPLETED and SKIPPED both advance, DISMISSED goes back, and DISCARDED discards.
     */
    private val flowCallback = { model: FlowModel, endReason: FlowEndReason ->
        when (endReason) {
            FlowEndReason.COMPLETED -> onFlowCompleted()
            FlowEndReason.DISMISSED -> onFlowDismissed()
            FlowEndReason.DISCARDED -> onFlowDiscarded()
            FlowEndReason.SKIPPED -> onFlowSkipped()
        }
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The parent link is set before runFlow, so it is already in place when the child starts.
        flow.parentFlow = currentFlow
        val data = TytoRunFlowData(
            savedState[STEP_INDEX, 0],
            model,
            flowCallback,
            uiContext
        )
        if (flowDirection.isForward()) {
            flow.runFlow(data)
        } else {
            flow.runFlowFromBack(data)
        }
    }

    override fun saveState() {
        super.saveState()
        // Written after super.saveState, under this step's own key.
        savedState.add(STEP_INDEX, flow.stepIndex)
    }

    override fun dispose(model: FlowModel) {
        flow.dispose()
        super.dispose(model)
    }

    /**
     * True if any child step from the saved index onward can be used (forward), or from it down to
     * 0 (backward). For example, a saved index of 2 in a 4-step flow checks 2 and 3 going forward,
     * and 2, 1 and 0 going back.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        var idx: Int = savedState[STEP_INDEX, 0]
        if (flowDirection.isForward()) {
            while (idx <= flow.steps.lastIndex) {
                val step = flow.steps[idx]
                if (step.canUse(model, flowDirection)) {
                    return true
                }
                idx++
            }
        } else {
            while (idx > -1) {
                val step = flow.steps[idx]
                if (step.canUse(model, flowDirection)) {
                    return true
                }
                idx--
            }
        }
        return false
    }

    override fun canGoBackToThisWithBackButton(): Boolean {
        val idx: Int = savedState[STEP_INDEX, 0]
        // An index outside the child's steps gives true.
        return flow.steps.elementAtOrNull(idx)?.canGoBackToThisWithBackButton() ?: true
    }

    private fun onFlowCompleted() {
        onNext()
    }

    private fun onFlowDismissed() {
        onBack()
    }

    private fun onFlowDiscarded() {
        onDiscard()
    }

    private fun onFlowSkipped() {
        onNext()
    }

}
