/*
 * Returns the wizard to the screen named by screen_key, and runs the decoded fail action when the
 * controller reports that it could not go back.
 */
package com.torbevik.ui.wizard.core.action.actions

import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.ui.wizard.core.action.WizardAction
import com.torbevik.ui.wizard.core.action.WizardActionExecutor
import com.torbevik.ui.wizard.core.controller.WizardFlowController

class WizardActionBackTo(override val template: String, private val wizardFlowController: WizardFlowController, private val actionExecutor: WizardActionExecutor) : WizardAction() {
    override fun executeInternal(params: Map<String, String>): Boolean {
        val failAction = params["failAction"]?.decodeOrNull()
        val screenKey = params[PARAM_SCREEN_KEY]
        // The second argument is true only when no fail action was given. A missing screen key
        // becomes an empty string.
        if (!wizardFlowController.backTo(screenKey.orEmpty(), failAction == null, params["force"] == "true"))
            failAction?.let { actionExecutor.execute(it) }

        return true
    }

    companion object {
        const val PARAM_SCREEN_KEY = "screen_key"
    }
}
