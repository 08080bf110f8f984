/*
 * A sealed contract for a string key-value store, with lookup and removal by key alongside
 * whole-map data.
 */
package com.torbevik.domain.state_holder.states.restart

import com.torbevik.domain.state_holder.states.TytoStateHolder

sealed interface TytoAppRestartStateHolder : TytoStateHolder<Map<String, String>?> {
    fun getValue(key: String): String?
    fun removeValue(key: String)
}
