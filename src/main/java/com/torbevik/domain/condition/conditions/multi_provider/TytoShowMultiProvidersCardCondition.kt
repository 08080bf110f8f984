/*
 * Returns true only when a user is stored and its hasProviders flag is true. A null user gives
 * false, and the payload is ignored.
 */
package com.torbevik.domain.condition.conditions.multi_provider

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.data_store.DataStore

class TytoShowMultiProvidersCardCondition(
    private val dataStore: DataStore,
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return dataStore.user?.hasProviders == true
    }
}
