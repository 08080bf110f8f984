/*
 * Passes only while settings report no previous Td connection, and fails once
 * wasPreviouslyConnectedToTd returns true.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.settings.SettingsManager

class TytoPairingAvailableCondition(
    private val settingsManager: SettingsManager
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return !settingsManager.wasPreviouslyConnectedToTd()
    }
}
