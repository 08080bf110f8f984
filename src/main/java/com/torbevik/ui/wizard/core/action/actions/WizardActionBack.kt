/*
 * Moves the wizard back one step, with force set to true only when the force parameter is exactly
 * the string "true".
 */
package com.torbevik.ui.wizard.core.action.actions

import com.torbevik.ui.wizard.core.action.WizardAction
import com.torbevik.ui.wizard.core.controller.WizardFlowController

class WizardActionBack(override val template: String, private val wizardFlowController: WizardFlowController) : WizardAction() {
    override fun executeInternal(params: Map<String, String>): Boolean {
        wizardFlowController.back(params["force"] == "true")
        return true
    }
}
