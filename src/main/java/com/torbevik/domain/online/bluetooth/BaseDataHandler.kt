/*
 * Base for Bluetooth data handlers that holds a dialog step registry and offers a shared pulse
 * oximeter no-results dialog, with redo and cancel buttons and their analytics names.
 */
package com.torbevik.domain.online.bluetooth

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder

abstract class BaseDataHandler: BluetoothDataHandler {

    var dialogRegistry: DialogStepRegistry

    constructor(dialogRegistry: DialogStepRegistry) {
        this.dialogRegistry = dialogRegistry
    }

    fun showNoPulseOximeterResults() {
        val url = DialogUrlBuilder("tyto://dialog_no_results") {
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_NONIN_NO_RESULTS)
            analyticsPositiveButtonActionName(AnalyticsActionNames.REDO)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
            title(R.string.PULSE_OXIMETER_NO_RESULTS_TITLE)
            parameter("positive_button_text", R.string.KEY_REDO_EXAM)
            parameter("negative_button_text", R.string.KEY_CANCEL)
        }

        // The callback passed with the dialog is empty, so this class does nothing in response to
        // the dialog's result.
        dialogRegistry.show(url, {

        })
    }
}
