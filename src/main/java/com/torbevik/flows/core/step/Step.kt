/*
 * Interface for one step of a flow. It is started through either runStep overload and exposes its
 * state, owning flow and UI context. It also offers navigation, disposal and eligibility hooks.
 */
package com.torbevik.flows.core.step

import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.delegate.StepDelegate
import com.torbevik.flows.core.step.ui.TytoFlowUiContext

interface Step {

    val modelSafe: FlowModel?

    val model: FlowModel

    val id: String
    val delegate: StepDelegate
    var currentFlow: Flow?

    val state: StepState
    val uiContext: TytoFlowUiContext?

    fun runStep(
        model: FlowModel,
        flowDirection: FlowDirection,
        callback: (Step, StepAction) -> Unit,
    )

    fun onNext()
    fun onBack()
    fun onSkip()
    fun onDiscard()

    fun dispose(model: FlowModel)
    fun cleanUp(model: FlowModel)

    fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean

    fun canGoBackToThisWithBackButton(): Boolean

    /**
     * Bundled variant of runStep that takes its model, direction, callback and optional UI context
     * in one TytoRunStepData.
     */
    fun runStep(stepData: TytoRunStepData)
}
