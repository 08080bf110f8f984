/*
 * Shows the general onboarding welcome screen on entry. When the onboarding settings explicitly
 * set showOnboardingWelcomeScreen to false, the step instead navigates onward according to the
 * flow's current direction.
 */
package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection

class OnboardingWelcomeStep : BaseOnboardingStep() {

    @FlowSerialize(key = "CcmFlowModelConsts_ONBOARDING_SETTINGS", serialize = false)
    var settings: OnboardingSettings? = null

    @FlowSerialize(key = "CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", serialize = false)
    var medicalConditionIdentifier: String? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // If screen should not dispatch, continue with the flow.
        if (settings?.showOnboardingWelcomeScreen == false) {
            // Null settings or a null flag do not skip; only false does, and the skip passes the
            // incoming flowDirection on so the move matches it.
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        dispatchUi("tyto://ccm", "ONBOARDING_WELCOME_SCREEN")
    }

    override fun shouldEnableBackButton(): Boolean = false

}
