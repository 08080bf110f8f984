/*
 * Non-null property delegate for one key: reads give the default when the key is missing, holds
 * null, or the weakly held model is gone, in which case writes do nothing.
 */
package com.torbevik.flows.core.model

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class FlowModelNotNullDelegate<T : Any>(
    private val flowModel: WeakReference<FlowModel>,
    private val key: String,
    private val defaultValue: T

) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        (flowModel.get()?.get(key)) ?: defaultValue

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        flowModel.get()?.add(key, value)
    }
}
