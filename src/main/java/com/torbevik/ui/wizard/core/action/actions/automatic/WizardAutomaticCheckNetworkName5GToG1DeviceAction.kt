package com.torbevik.ui.wizard.core.action.actions.automatic

import android.os.Handler
import com.torbevik.R
import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.core.extensions.safeMatch
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.equalsIgnoreCase
import com.torbevik.ui.router.UrlMatcher
import com.torbevik.ui.wizard.core.action.WizardActionExecutor
import com.torbevik.ui.wizard.core.action.WizardAutomaticAction
import com.torbevik.ui.wizard.core.controller.WizardFlowController

/**
 * Checks the Wi-Fi SSID when started and shows the "5 GHz not supported" dialog
 * only when:
 *  - the flow model's `deviceType` is "G1" (case-insensitive).
 *  - the flow model's `networkThatWasProcessed` differs from the current wifi name —
 *    the "once per new SSID" guard avoids re-showing the dialog for the same network.
 *  - the wifi name matches `regex`.
 */
class WizardAutomaticCheckNetworkName5GToG1DeviceAction(
    template: String,
    action: String,
    private val controller: WizardFlowController,
    private val dialogRegistry: DialogStepRegistry,
    private val actionExecutor: WizardActionExecutor,
    private val handler: Handler,
) : WizardAutomaticAction {

    private var regex: String? = null
    private var beforeShowPopupAction: String? = null

    init {
        val params = mutableMapOf<String, String>()
        UrlMatcher.extractKeys(action, template, params)
        regex = params[KEY_REGEX]?.decodeOrNull()
        beforeShowPopupAction = params["beforeShowPopupAction"]?.decodeOrNull()
    }

    override fun start() {
        val expected = regex
        // A null or empty regex disables the check, so nothing is recorded or shown.
        if (expected.isNullOrEmpty()) return
        val flowModel = controller.flowModel() ?: return
        // A missing deviceType counts as not G1.
        if ((flowModel["deviceType"] as String?)?.equalsIgnoreCase("G1") != true) return
        val currentWifiName = flowModel["wifiName"] as String? ?: return
        if (currentWifiName == flowModel[KEY_NETWORK_THAT_WAS_PROCESSED] as String?) return
        if (currentWifiName.safeMatch(expected, false).not()) return

        // The SSID is recorded before the dialog is posted, so a repeated start() for the same
        // network returns early even while the dialog is still queued.
        flowModel.add(KEY_NETWORK_THAT_WAS_PROCESSED, currentWifiName)
        // This runs synchronously, before the posted dialog is built or shown.
        beforeShowPopupAction?.let { actionExecutor.execute(it) }

        // The dialog is built and shown later on the handler's thread; the steps above have
        // already completed by then.
        handler.post {
            val url = DialogUrlBuilder("tyto://general/status") {
                title(R.string.PW_5G_NOT_SUPPORTED_TITLE)
                message(R.string.PW_5G_NOT_SUPPORTED_MESSAGE)
                // String resource id of the positive button label.
                parameter("positive_button_text", R.string.KEY_OK)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_W_5G_NOT_SUPPORTED)
            }
            // The dialog result is ignored; this action takes no follow-up step.
            dialogRegistry.show(url) { }
        }
    }

    override fun onPause() {}

    override fun onResume() {}

    override fun onStart() {}

    override fun onStop() {}

    override fun stop() {
        // No tracked state to clear; the next SSID change drives a new prompt.
    }

    companion object {
        /** Regex pattern matched against the flow model's wifi name. */
        const val KEY_REGEX: String = "regex"

        /**
         * Per-flow flag remembering the last SSID we reacted to. When the SSID
         * changes, we show the 5 GHz warning again; until then, this action stays
         * silent.
         */
        private const val KEY_NETWORK_THAT_WAS_PROCESSED: String = "networkThatWasProcessed"
    }
}
