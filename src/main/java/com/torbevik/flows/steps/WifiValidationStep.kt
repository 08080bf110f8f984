/*
 * Stops the flow when Wi-Fi is not connected and settings do not allow 4G conferencing. In that
 * case it shows a dialog whose single button sends the flow back a step. Otherwise it passes
 * straight through in whichever direction the flow was already moving. This lets the step be
 * crossed both forward and backward without showing anything.
 */
package com.torbevik.flows.steps

import com.torbevik.R
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.base.dialog.DialogUrlBuilder

import javax.inject.Inject

class WifiValidationStep : DispatchStep() {

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var networkAnalyzer: NetworkAnalyzer

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        if (!networkAnalyzer.isWifiConnected() && !settingsController.allow4GConference()) {
            val builder = DialogUrlBuilder("tyto://dialog_wifi_validation_controller") {
            val urlBuilder = this
                urlBuilder.title(R.string.wifi_not_available_alert_title)
                urlBuilder.message(R.string.ONLINE_NOT_ALLOWED_WO_WIFI_MESSAGE)
                urlBuilder.parameter("positive_button_text", R.string.OK.toString())
                urlBuilder.priority("3")
            }

            // Any dialog action calls onBack, so the user cannot proceed past this step without
            // Wi-Fi or the 4G setting.
            dialogRegistry.show(builder) { onBack() }
        } else {
            // Continues forward or backward to match the direction the step was entered from.
            this.navigateAccordingToFlowDirection(flowDirection)
        }
    }
}
