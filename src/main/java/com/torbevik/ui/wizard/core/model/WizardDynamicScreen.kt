/*
 * Abstract base for data-driven wizard screens whose subclasses supply buttons, progress, content
 * items and a video background; it picks which background to show for a given flow.
 */
package com.torbevik.ui.wizard.core.model

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.wizard.core.ext.shouldUse

abstract class WizardDynamicScreen : WizardScreen() {
    abstract val skipButton: WizardButtonData?
    abstract val nextButton: WizardButtonData?
    abstract val videoBg: VideoBg?
    abstract val progressIndication: ProgressIndication?
    abstract val screenData: List<WizardScreenData>?
    private var videosBgs: List<VideoBg>? = null

    /**
     * Returns null when both sources are null, and videoBg when there is no list; otherwise the
     * first list entry whose shouldUse(flow) is exactly true wins, else videoBg.
     */
    fun getVideoBackground(flow: FlowModel?): VideoBg? {
        return if (videosBgs == null && videoBg == null) {
            null
        } else if (videosBgs == null && videoBg != null) {
            videoBg
        } else {
            var videoBgToReturn: VideoBg? = null
            videosBgs?.find { it.shouldUse(flow) == true }?.let {
                videoBgToReturn = it
            }

            videoBgToReturn ?: videoBg
        }
    }
}
