/*
 * Passes when user params from settings enable the family health profile; payload contents don't
 * affect the result.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.settings.SettingsManager

class TytoHealthProfileAvailableCondition(private val settingsManager: SettingsManager) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return settingsManager.getUserParams().enableFamilyHealthProfile
    }
}
