/*
 * Runs a nested flow, chosen by the supplied function when the step is entered, and turns the way
 * that flow ends into this step's own navigation. The chosen flow is held in activeFlow until its
 * end callback clears it and calls the matching navigation method. Leaving the step disposes any
 * flow still held.
 */
package com.torbevik.flows.core.step.base

import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection

/**
 * Step that runs the flow chosen by [getFlowToExecute] and ends according to how that flow ended
 */
class DispatchDecisionStep(
    private val getFlowToExecute: (FlowModel, com.torbevik.flows.core.step.FlowDirection) -> com.torbevik.flows.core.flow.Flow
) : DispatchNavigationStep() {

    /**
     * Non-null only while the nested flow runs, so onExit disposes only a flow that has not yet
     * ended.
     */
    private var activeFlow: com.torbevik.flows.core.flow.Flow? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val flow = getFlowToExecute(model, flowDirection)
        activeFlow = flow
        val innerDispatchStep = this

        // COMPLETED moves on, DISMISSED goes back, and DISCARDED and SKIPPED pass through as
        // discard and skip.
        val callback: (FlowModel, FlowEndReason) -> Unit = { _: FlowModel, reason: FlowEndReason ->
            activeFlow = null
            when (reason) {
                FlowEndReason.COMPLETED -> innerDispatchStep.onNext()
                FlowEndReason.DISMISSED -> innerDispatchStep.onBack()
                FlowEndReason.DISCARDED -> innerDispatchStep.onDiscard()
                FlowEndReason.SKIPPED -> innerDispatchStep.onSkip()
            }
        }

        // Entering backwards starts the nested flow at its last step, so backing into this step
        // resumes at the nested flow's end.
        if (flowDirection == FlowDirection.BACK) {
            flow.runFlowFromBack(
                flow.steps.lastIndex,
                model,
                uiContext,
                callback
            )
        } else {
            flow.runFlow(model, uiContext, callback)
        }
    }

    override fun onExit() {
        activeFlow?.dispose()
        activeFlow = null
        super.onExit()
    }
}
