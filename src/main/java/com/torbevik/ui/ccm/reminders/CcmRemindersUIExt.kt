/*
 * Shows a confirmation dialog through the dialog registry, with a title, analytics screen info,
 * the caller's message and yes/no button texts. The reply comes back through a callback, and
 * onConfirm runs only when the user picks the positive action.
 */
package com.torbevik.ui.ccm.reminders

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder

object CcmRemindersUIExt {
    fun showCcmReminderAreYouSureMessage(
        message: String,
        dialogRegistry: DialogStepRegistry,
        onConfirm: () -> Unit,
    ) {
        dialogRegistry.show(
            DialogUrlBuilder("tyto://general/status") {
                title(R.string.KEY_ARE_YOU_SURE_TITLE)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ARE_YOU_SURE)
                fullTextMessage(message)
                parameter("positive_button_text", R.string.KEY_ARE_YOU_SURE_END_VISIT_BUTTON.toString())
                parameter("negative_button_text", R.string.KEY_DIALOG_BUTTON_NO.toString())
            },
        ) { result ->
            if (result == DialogStepAction.POSITIVE) {
                // Any other result, such as the negative button, leaves onConfirm uncalled.
                onConfirm()
            }
        }
    }
}
