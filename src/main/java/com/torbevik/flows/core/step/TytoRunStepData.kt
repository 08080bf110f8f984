/*
 * Bundles the arguments for runStep: model, direction, callback receiving a step and its action,
 * and an optional UI context.
 */
package com.torbevik.flows.core.step

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.ui.TytoFlowUiContext

data class TytoRunStepData(
    val model: FlowModel,
    val flowDirection: FlowDirection,
    val callback: (Step, StepAction) -> Unit,
    val uiContext: TytoFlowUiContext? = null
)
