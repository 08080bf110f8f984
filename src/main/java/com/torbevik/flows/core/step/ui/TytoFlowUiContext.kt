/*
 * Declares what a flow host gives its steps: a toolbar, per-step UI dispatch, back-press handling
 * and teardown.
 */
package com.torbevik.flows.core.step.ui

import com.torbevik.flows.core.step.Step

interface TytoFlowUiContext {
    val toolbarContract: TytoFlowUiToolbarContract
    fun dispatchUI(step: Step, flowUi: TytoFlowUi): Boolean
    fun onBackPressed(): Boolean
    fun destroy()
}
