/*
 * Skips the current wizard step through the flow controller without asking first, ignores all
 * parameters, and always returns true.
 */
package com.torbevik.ui.wizard.core.action.actions

import com.torbevik.ui.wizard.core.action.WizardAction
import com.torbevik.ui.wizard.core.controller.WizardFlowController

class WizardActionSkip(override val template: String, private val wizardFlowController: WizardFlowController) : WizardAction() {
    override fun executeInternal(params: Map<String, String>): Boolean {
        wizardFlowController.skip()
        return true
    }
}
