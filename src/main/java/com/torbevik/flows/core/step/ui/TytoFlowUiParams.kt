/*
 * Pairs a step id string with optional extra parameters, which default to null.
 */
package com.torbevik.flows.core.step.ui

data class TytoFlowUiParams(
    val stepId: String,
    val extraParams: TytoFlowUiExtraParams? = null,
)
