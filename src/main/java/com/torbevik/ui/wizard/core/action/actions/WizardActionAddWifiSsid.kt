/*
 * Fills the flow model with the connected Wi-Fi SSID, unless a name is already present, there is
 * no connection, or the network is 5 GHz and not allowed. On success it also records that a
 * password is needed and that the name was chosen automatically. A rejected 5 GHz network instead
 * blanks the name and clears the automatic flag.
 */
package com.torbevik.ui.wizard.core.action.actions

import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.ui.wizard.core.action.WizardAction
import com.torbevik.ui.wizard.core.controller.WizardFlowController
import com.torbevik.ui.wizard.pairing.core.is5gNetworkAllowedSafe

class WizardActionAddWifiSsid(override val template: String, private val wizardFlowController: WizardFlowController,
                              private val networkAnalyzer: NetworkAnalyzer) : WizardAction() {
    override fun executeInternal(params: Map<String, String>): Boolean {
        val model = wizardFlowController.flowModel()
        // If the model is null - we'll just return w/o any params passed.
        if (model == null) {
            return true
        }

        // If WiFi SSID is already presented in the model - do nothing.
        if (model.get(KEY, "").isNotEmpty()) return true

        if (!networkAnalyzer.isWifiConnected()) return true

        // Writing an empty name here means a later run will try again, because the presence check
        // above only skips non-empty values.
        if (networkAnalyzer.isWifi5g() && !is5gNetworkAllowed()) {
            model.add(KEY, "")
            model.remove(SELECTED_AUTOMATICALLY_KEY)
            return true
        }

        val wifiSsid = networkAnalyzer.getWifiSSID()
        if (wifiSsid.isNotEmpty()) {
            model.add(KEY, wifiSsid)
            model.add(WIFI_REQUIRES_PASS_KEY, "true")
            model.add(SELECTED_AUTOMATICALLY_KEY, "true")
        }

        return true
    }

    /**
     * Reads the flow model again and passes it, possibly null, to the extension.
     */
    private fun is5gNetworkAllowed(): Boolean {
        val model = wizardFlowController.flowModel()
        return model.is5gNetworkAllowedSafe()
    }

    companion object {
        private const val WIFI_REQUIRES_PASS_KEY = "isWifiRequiresPassword"
        private const val SELECTED_AUTOMATICALLY_KEY = "wifiNameWasSelectedAutomatically"
        private const val KEY = "wifiName"
    }

}
