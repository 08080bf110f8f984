/*
 * Removes the entry named by the PARAM_KEY parameter from the flow model through the controller.
 * Without that parameter nothing is removed, and true is returned either way.
 */
package com.torbevik.ui.wizard.core.action.actions

import com.torbevik.ui.wizard.core.action.WizardAction
import com.torbevik.ui.wizard.core.controller.WizardFlowController

class WizardRemoveFromModelAction(override val template: String, private val wizardFlowController: WizardFlowController) : WizardAction() {
    override fun executeInternal(params: Map<String, String>): Boolean {
        params[PARAM_KEY]?.let { wizardFlowController.removeValue(it) }
        return true
    }

    companion object {
        const val PARAM_KEY = "PARAM_KEY"
    }
}
