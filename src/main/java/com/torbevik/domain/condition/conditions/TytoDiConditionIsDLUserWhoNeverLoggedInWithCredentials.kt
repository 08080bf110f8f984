/*
 * Reads both flags on every call, from the settings privileges and the stored user, and hands them
 * to TytoConditionIsDLUserWhoNeverLoggedInWithCredentials. The rule itself is kept in that one
 * class.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.settings.SettingsManager

class TytoDiConditionIsDLUserWhoNeverLoggedInWithCredentials(
    private val settingsManager: SettingsManager,
    private val dataStore: DataStore,
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        val enableSSOUserToLoginWithPassword = settingsManager.getUserPrivileges().enableSSOUserToLoginWithPassword
        // With no stored user, hasManuallyLoggedIn defaults to false, so the result then depends
        // only on the privilege.
        val hasManuallyLoggedIn: Boolean = dataStore.user?.hasManuallyLoggedIn ?: false
        // A new instance is built on each call because its flags are fixed at construction and
        // must reflect current state.
        return TytoConditionIsDLUserWhoNeverLoggedInWithCredentials(
            enableSSOUserToLoginWithPassword,
            hasManuallyLoggedIn
        ).invoke(payload)
    }
}
