/*
 * Stores the active hotspot's SSID in the flow model under hotSpotName, unless the model is
 * absent, already holds a non-empty name, or no hotspot is active.
 */
package com.torbevik.ui.wizard.core.action.actions

import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.ui.wizard.core.action.WizardAction
import com.torbevik.ui.wizard.core.controller.WizardFlowController

class WizardActionAddHotspotSsid(override val template: String, private val wizardFlowController: WizardFlowController,
                                 private val networkAnalyzer: NetworkAnalyzer) : WizardAction() {
    override fun executeInternal(params: Map<String, String>): Boolean {

        val model = wizardFlowController.flowModel()
        // If the model is null - we'll just return w/o any params passed.
        if (model == null) {
            return true
        }

        // An existing non-empty name is kept, so repeated runs never overwrite a value set
        // earlier.
        if (model.get(KEY, "").isNotEmpty()) return true

        if (!networkAnalyzer.isHotspotActive()) return true
        val hotspotSsid = networkAnalyzer.getHotspotSSID()
        // An empty SSID leaves the key untouched.
        if (hotspotSsid.isNotEmpty()) {
            model.add(KEY, hotspotSsid)
        }

        return true
    }

    companion object {
        private const val KEY = "hotSpotName"
    }

}
