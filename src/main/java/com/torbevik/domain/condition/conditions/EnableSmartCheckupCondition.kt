/*
 * Passes when the settings manager's user params have enableSmartCheckup set, whatever the payload
 * holds.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.settings.SettingsManager

class EnableSmartCheckupCondition(private val settingsManager: SettingsManager) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return settingsManager.getUserParams().enableSmartCheckup
    }
}
