/*
 * Shows the confirmation that the consent request was sent, as a flow navigation step. On
 * entering, it dispatches the exam route with the success fragment's name, and back is disabled.
 */
package com.torbevik.feature.pro_visits_consent.steps

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class TytoProVisitsConsentSentSuccessfullyStep : DispatchNavigationStep() {
    override fun shouldEnableBackButton() = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi(
            "tyto://exam",
            "TYTO_PRO_VISITS_CONSENT_SENT_SUCCESSFULLY_FRAGMENT",
        )
    }
}
