/*
 * Shows a yes/no confirmation dialog saying the device is not paired yet, and skips the current
 * wizard step only if the user picks the positive button.
 */
package com.torbevik.ui.wizard.core.action.actions

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.wizard.core.action.WizardAction
import com.torbevik.ui.wizard.core.controller.WizardFlowController

class WizardActionSkipWithConfirmation(override val template: String,
                                       private val wizardFlowController: WizardFlowController,
                                       private val dialogRegistry: DialogStepRegistry) : WizardAction() {
    override fun executeInternal(params: Map<String, String>): Boolean {
        // The dialog is described by a URL carrying an analytics screen name, plus a title, a
        // message and yes/no button labels taken from string resources.
        val url = DialogUrlBuilder("tyto://dialog/confirm_exit_pairing") {
            analyticsDialogInfo(AnalyticsScreenNames.DEVICE_NOT_PAIRED_YET)
            title(R.string.DEVICE_QR_HOTSPOT_DEVICE_NOT_PAIRED_TITLE)
            message(R.string.DEVICE_QR_HOTSPOT_DEVICE_NOT_PAIRED_MESSAGE)
            parameter("positive_button_text", R.string.KEY_YES)
            parameter("negative_button_text", R.string.KEY_NO)
        }
        dialogRegistry.show(url) {
            if (it == DialogStepAction.POSITIVE) {
                wizardFlowController.skip()
            }
        }
        // True is returned at once, before the user answers; the skip happens later, inside the
        // callback.
        return true
    }
}
