/*
 * Advances the wizard to its next step through the flow controller, ignores all parameters, and
 * always returns true.
 */
package com.torbevik.ui.wizard.core.action.actions

import com.torbevik.ui.wizard.core.action.WizardAction
import com.torbevik.ui.wizard.core.controller.WizardFlowController

class WizardActionNext(override val template: String, private val wizardFlowController: WizardFlowController) : WizardAction() {
    override fun executeInternal(params: Map<String, String>): Boolean {
        wizardFlowController.next()
        return true
    }
}
