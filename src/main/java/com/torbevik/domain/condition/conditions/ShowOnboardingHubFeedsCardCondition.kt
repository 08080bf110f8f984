/*
 * Decides whether the onboarding hub feeds card shows from three checks. Onboarding modules must
 * be available, the OnboardingHubScreenComplete training must not be completed, and user params
 * must enable onboarding orientation.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.training.TrainingTracker
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager

class ShowOnboardingHubFeedsCardCondition(
    private val onboardingModuleManager: OnboardingModuleManager,
    private val settingsManager: SettingsManager,
    private val trainingTracker: TrainingTracker
) : TytoCondition {

    override fun invoke(payload: Map<String, String>): Boolean {
        val hasModules = onboardingModuleManager.hasAvailableModules()
        val notFinished = !trainingTracker.isTrainingCompleted("OnboardingHubScreenComplete")
        val enabled = settingsManager.getUserParams().enableOnboardingOrientation

        // All three values are computed first, so each collaborator is queried on every call even
        // when an earlier check already fails; the card shows only when all three hold.
        return hasModules && notFinished && enabled
    }
}
