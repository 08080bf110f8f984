/*
 * Receives toolbar back presses that the current flow UI did not handle.
 */
package com.torbevik.flows.core.presentation.ui_controller

interface TytoFlowUiControllerViewDelegate {
    fun onBackPressed()
}
