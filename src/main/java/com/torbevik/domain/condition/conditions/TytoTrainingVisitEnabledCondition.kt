/*
 * Returns the enableTrainingVisit privilege from the user's settings and ignores the payload.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.settings.SettingsManager

class TytoTrainingVisitEnabledCondition(
    private val settingsManager: SettingsManager,
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return settingsManager.getUserPrivileges().enableTrainingVisit
    }
}
