/*
 * Contract for a sequence of steps run against a shared model, ending with a callback that
 * receives the model and an end reason. The runFlow overloads move forward from a step index, and
 * runFlowFromBack moves backward. Both can carry an optional UI context. state reports New,
 * Active, Ended or Disposed, and dispose releases the steps.
 */
package com.torbevik.flows.core.flow

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.core.step.ui.TytoFlowUiContext

interface Flow {

    var parentFlow: Flow?

    val steps: List<Step>

    val stepIndex: Int

    val state: FlowState

    fun runFlow()

    fun runFlow(model: FlowModel, callback: (FlowModel, FlowEndReason) -> Unit)

    fun runFlow(model: FlowModel, uiContext: TytoFlowUiContext?, callback: (FlowModel, FlowEndReason) -> Unit)

    fun runFlow(callback: (FlowModel, FlowEndReason) -> Unit)

    fun runFlow(startIndex: Int, model: FlowModel, callback: (FlowModel, FlowEndReason) -> Unit)

    fun runFlow(startIndex: Int, model: FlowModel, uiContext: TytoFlowUiContext?, callback: (FlowModel, FlowEndReason) -> Unit)

    fun runFlow(flowData: TytoRunFlowData)

    fun runFlowFromBack(startIndex: Int, model: FlowModel, callback: (FlowModel, FlowEndReason) -> Unit)

    fun runFlowFromBack(startIndex: Int, model: FlowModel, uiContext: TytoFlowUiContext?, callback: (FlowModel, FlowEndReason) -> Unit)

    fun runFlowFromBack(flowData: TytoRunFlowData)

    fun dispose()
}
