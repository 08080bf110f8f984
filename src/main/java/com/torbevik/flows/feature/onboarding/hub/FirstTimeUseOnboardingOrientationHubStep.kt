package com.torbevik.flows.feature.onboarding.hub

import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.training.TrainingTracker
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import javax.inject.Inject

/**
 * A decision step that checks if the Onboarding Hub feature should be shown; 
 * * Handles settings updates for auto-showing pairing screen.
 * * Checks if training has already been completed or skipped.
 * * Verifies if onboarding modules exist.
 */
class FirstTimeUseOnboardingOrientationHubStep : DispatchStep() {

    /**
     * Injected manager for handling onboarding modules.
     */
    @Inject
    lateinit var onboardingModuleManager: OnboardingModuleManager
    /**
     * Injected manager for handling application settings.
     */
    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Injected tracker for monitoring training progress.
     */
    @Inject
    lateinit var trainingTracker: TrainingTracker

    /**
     * Executed when the step is entered.
     * Determines if the user should proceed to the Onboarding Hub or continue the main flow.
     */
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Once the hub has been handled, this step only passes through in the current flow
        // direction.
        if (settingsManager.getWasOnboardingHubShown()) {
            navigateAccordingToFlowDirection(flowDirection)
        } else {
            // Both flags are set before any check, so the hub is considered only once, even when
            // it ends up skipped. Setting wasAutoShownPairingScreen also keeps the pairing steps
            // from showing the pairing screen automatically.
            settingsManager.setWasAutoShownPairingScreen(true)
            settingsManager.setWasOnboardingHubShown(true)

            // Check if training for Onboarding is already finished or skipped
            if (
                !trainingTracker.isTrainingCompleted(ONBOARDING_HUB_SCREEN_SKIPPED) &&
                !trainingTracker.isTrainingCompleted(ONBOARDING_HUB_SCREEN_COMPLETE)
            ) {
                // If no onboarding modules are available, this step is not relevant and the Flow continues automatically
                if (!onboardingModuleManager.hasAvailableModules()) {
                    // The return stops the hub URL from being added and onDiscard() from running.
                    navigateAccordingToFlowDirection(flowDirection)
                    return
                }
                // If NOT finished and modules exist, show or get the user ready to show the Onboarding Hub
                model.add("discard_url", "tyto://start_onboarding_hub")
                onDiscard()
            } else {
                // If finished, this step is irrelevant and the Flow continues automatically
                navigateAccordingToFlowDirection(flowDirection)
            }
        }
    }

    companion object {
        /**
         * Unique identifier for the onboarding hub screen completion event.
         */
        const val ONBOARDING_HUB_SCREEN_COMPLETE = "OnboardingHubScreenComplete"

        /**
         * Unique identifier for the onboarding hub screen skipped event.
         */
        const val ONBOARDING_HUB_SCREEN_SKIPPED = "OnboardingHubScreenSkipped"
    }
}
