/*
 * Passes when the user privileges from settings enable the onboarding experience; payload contents
 * don't affect the result.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.settings.SettingsManager

class TytoExperienceAvailableCondition(private val settingsManager: SettingsManager) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return settingsManager.getUserPrivileges().enableOnboardingExperience
    }
}
