/*
 * Writes the PARAM_VALUE parameter into the flow model under the PARAM_KEY parameter, through the
 * controller. Without a key nothing happens, while a missing value is passed on as null.
 */
package com.torbevik.ui.wizard.core.action.actions

import com.torbevik.ui.wizard.core.action.WizardAction
import com.torbevik.ui.wizard.core.controller.WizardFlowController

class WizardAddToModelAction(override val template: String, private val wizardFlowController: WizardFlowController) : WizardAction() {
    override fun executeInternal(params: Map<String, String>): Boolean {
        params[PARAM_KEY]?.let { wizardFlowController.updateValue(it, params[PARAM_VALUE]) }
        return true
    }

    companion object {
        const val PARAM_KEY = "PARAM_KEY"
        const val PARAM_VALUE = "PARAM_VALUE"
    }
}
