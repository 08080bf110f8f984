/*
 * Onboarding password step: it reports its own analytics screen, disables back, and on entry adds
 * a finish URL for the main screen to the step model.
 */
package com.torbevik.domain.onboarding.select_password

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.steps.SelectPasswordStep

class OnBoardingSelectPasswordStep : SelectPasswordStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Added after super.onEnter, so it follows whatever the base step sets up on entry.
        model.add("finish_url", "tyto://main")
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.FTU_ONBOARDING_PASSWORD
    }

    override fun shouldEnableBackButton(): Boolean {
        return false
    }
}
