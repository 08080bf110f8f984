/*
 * Jumps the wizard to the screen named by screen_key and, when the controller reports failure,
 * runs the fail action taken from the failAction parameter.
 */
package com.torbevik.ui.wizard.core.action.actions

import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.ui.wizard.core.action.WizardAction
import com.torbevik.ui.wizard.core.action.WizardActionExecutor
import com.torbevik.ui.wizard.core.controller.WizardFlowController

class WizardGoToAction(override val template: String, private val wizardFlowController: WizardFlowController, private val actionExecutor: WizardActionExecutor) : WizardAction() {
    override fun executeInternal(params: Map<String, String>): Boolean {
        val destination = params[PARAM_SCREEN_KEY]
        // A missing screen key becomes an empty string; force is true only for the exact text
        // "true".
        if (!wizardFlowController.goTo(destination.orEmpty(), params["force"] == "true")) {
            tryExecutingFailAction(params)
        }
        return true
    }

    /**
     * Does nothing when failAction is absent or when decodeOrNull returns null.
     */
    private fun tryExecutingFailAction(params: Map<String, String>) {
        val actionExecutorParams = params["failAction"]
        if (actionExecutorParams != null) {
            val failAction = actionExecutorParams.decodeOrNull()
            if (failAction != null) {
                actionExecutor.execute(failAction)
            }
        }
    }


    companion object {
        const val PARAM_SCREEN_KEY = "screen_key"
    }
}
