/*
 * Offers once, in a forward flow, to pair an Omron blood pressure device, then moves the flow on
 * whatever the answer. The step is used only when settings enable Omron blood pressure and stored
 * state still asks for the suggestion. On entry it shows a dialog through the dialog registry. The
 * positive answer runs a nested flow, a permissions step and then a pairing step, and the outer
 * flow goes on only when that nested flow ends.
 */
package com.torbevik.flows.steps.first

import com.torbevik.R
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.OmronPairingStep
import com.torbevik.ui.base.dialog.DialogUrlBuilder

import javax.inject.Inject

class OmronFTUPairStep : DispatchStep() {
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var storageHelper: StorageHelper

    /**
     * All three conditions must hold, and the dialog callback sets the stored flag to false, so
     * after one answer this step is skipped.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean =
        flowDirection == FlowDirection.FORWARD && settingsManager.getUserParams().omronBloodPressureEnabled && storageHelper.suggestOmronBpPairing

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        suggestOmronPairing()
    }

    private fun suggestOmronPairing() {
        val builder = DialogUrlBuilder("tyto://dialog/omron_suggest_pairing") {
            title(R.string.FIRST_TIME_PAIRING)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_OMRON_FIRST_TIME_PAIRING)
            message(R.string.FIRST_TIME_PAIRING_MSG)
            // The button labels are given as the text of the resource ids, not as resolved
            // strings.
            parameter("positive_button_text", "${R.string.DIALOG_PAIR}")
            parameter("negative_button_text", "${R.string.MAYBE_LATER}")
        }
        dialogRegistry.show(builder) { action ->
            // The suggestion is shown only once, whatever the user picks
            storageHelper.suggestOmronBpPairing = false
            when (action) {
                DialogStepAction.POSITIVE -> flowBuilder {
                    step { flowManager.getOmronPermissionsStep() }
                    step { OmronPairingStep() }
                }.runFlow { _, _ ->
                    onNext()
                }
                else -> onNext()
            }
        }
    }

}
