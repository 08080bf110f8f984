/*
 * Shows a confirmation dialog for deleting a night-light preset through the dialog registry, and
 * runs the caller's callback only when the user chooses delete.
 */
package com.torbevik.feature.night_light.activities

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder

internal fun showNightLightDeletePresetDialog(dialogRegistry: DialogStepRegistry, onDeleteConfirmed: () -> Unit) {
    val url = DialogUrlBuilder("tyto://general/status") {
        analyticsDialogInfo(AnalyticsScreenNames.WHITE_NOISE_DELETE_PRESET_DIALOG)
        // Here the positive button means keep and the negative button means delete, which is why
        // CANCEL is logged for positive and YES for negative.
        analyticsPositiveButtonActionName(AnalyticsActionNames.CANCEL)
        analyticsNegativeButtonActionName(AnalyticsActionNames.YES)
        title(R.string.NIGHT_LIGHT_DELETE_PRESET)
        message(R.string.NIGHT_LIGHT_DELETE_PRESET_MESSAGE)
        negativeButton(R.string.NIGHT_LIGHT_DELETE_PRESET_CONFIRM)
        negativeButtonNegativeStyle()
        positiveButton(R.string.NIGHT_LIGHT_KEEP_PRESET_CONFIRM)
        positiveButtonAvoidBranding()
    }
    dialogRegistry.show(url) { action ->
        if (action == DialogStepAction.NEGATIVE) {
            onDeleteConfirmed()
        }
    }
}
