/*
 * Backs the restart state with a concurrent string map. Reading data returns the live map, and
 * assigning to data replaces its contents.
 */
package com.torbevik.domain.state_holder.states.restart

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

internal class TytoDefaultAppRestartStateHolder @Inject constructor() : TytoAppRestartStateHolder {

    private val dataMap = ConcurrentHashMap<String, String>()

    override fun getValue(key: String): String? {
        return dataMap[key]
    }

    override fun removeValue(key: String) {
        dataMap.remove(key)
    }

    override var data: Map<String, String>?
        get() = dataMap
        set(value) {
            dataMap.clear()
            // Assigning null only clears the map, so the getter returns an empty map rather than
            // null.
            dataMap.putAll(value.orEmpty())
        }

    override fun stop() {
        //Nothing here...
    }
}
