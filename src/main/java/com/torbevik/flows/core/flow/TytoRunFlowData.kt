/*
 * Bundles a flow run's start index, shared model, end callback and optional UI context, each with
 * a usable default.
 */
package com.torbevik.flows.core.flow

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.ui.TytoFlowUiContext

data class TytoRunFlowData(
    val startIndex: Int = 0,
    val model: FlowModel = FlowModelImpl(),
    val callback: (FlowModel, FlowEndReason) -> Unit = { _, _ -> },
    val uiContext: TytoFlowUiContext? = null
)
