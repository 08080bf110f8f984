/*
 * Shows dialogs for flow steps by URL or builder and returns an Int id that hide() takes.
 * Listeners receive a DialogStepAction, or a String for custom buttons.
 */
package com.torbevik.flows.steps

import com.torbevik.ui.base.dialog.DialogUrlBuilder

interface DialogStepRegistry {
    fun show(url: String, dialogStepListener: (DialogStepAction) -> Unit): Int
    fun show(dialogUrlBuilder: DialogUrlBuilder, dialogStepListener: (DialogStepAction) -> Unit): Int

    fun showWithCustomButtons(url: String, dialogStepListenerWithCustomButtons: (String) -> Unit): Int
    fun showWithCustomButtons(dialogUrlBuilder: DialogUrlBuilder, dialogStepListenerWithCustomButtons: (String) -> Unit): Int

    fun hide(id: Int)

    /**
     * Receives dialog action parameters as a string map.
     */
    fun handleAction(params: Map<String, String>)

    companion object {
        const val BASE_ACTION_URL = "tyto://dialog_step_registry/action"
    }
}

/**
 * Shorthand checks for each DialogStepAction value.
 */
fun DialogStepAction.isPositive(): Boolean = this == DialogStepAction.POSITIVE

fun DialogStepAction.isNegative(): Boolean = this == DialogStepAction.NEGATIVE

fun DialogStepAction.isNeutral(): Boolean = this == DialogStepAction.NEUTRAL
