/*
 * Reads a condition and a model key from the action parameters and writes the string form of the
 * isValidTytoCondition result under that key in the flow model, not the condition text itself.
 */
package com.torbevik.ui.wizard.core.action.actions

import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.ui.wizard.core.action.WizardAction
import com.torbevik.ui.wizard.core.controller.WizardFlowController
import com.torbevik.ui.wizard.core.ext.isValidTytoCondition

class WizardActionAddConditionToFlowModel(override val template: String,
                                          private val wizardFlowController: WizardFlowController) : WizardAction() {

    override fun executeInternal(params: Map<String, String>): Boolean {
        val selectedCondition = params[PARAM_CONDITION]?.decodeOrNull()
        val modelKey = params[PARAM_MODEL_KEY]
        // If either value is null or empty, nothing is written, but true is still returned.
        if (selectedCondition.isNullOrEmpty() || modelKey.isNullOrEmpty()) {
            return true
        }

        wizardFlowController.flowModel()?.add(modelKey, selectedCondition.isValidTytoCondition().toString())
        return true
    }

    companion object {
        const val PARAM_CONDITION = "param_condition"
        const val PARAM_MODEL_KEY = "param_model_key"


    }
}
