/*
 * Sends the flow to a configured external link when one exists, and otherwise moves on in the
 * current flow direction. The link is handed on through the model under discard_url before the
 * step discards the flow.
 */
package com.torbevik.flows.steps.external_url

import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import javax.inject.Inject

class ExternalUrlNavigationStep : DispatchNavigationStep() {

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val appNavigationExternalLink = settingsManager.getAppNavigationExternalLink()
        if (appNavigationExternalLink.isNullOrEmpty()) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        // A null or empty link has already returned above, so only a non-empty link reaches the
        // model and triggers the discard.
        model.add("discard_url", appNavigationExternalLink)
        onDiscard()
    }
}
