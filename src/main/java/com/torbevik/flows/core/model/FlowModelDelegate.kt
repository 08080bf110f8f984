/*
 * Property delegate that reads and writes one model key through a weak reference; once the model
 * is collected, reads give null and writes are dropped.
 */
package com.torbevik.flows.core.model

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class FlowModelDelegate<T>(
    private val flowModel: WeakReference<FlowModel>,
    private val key: String
) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = flowModel.get()?.get(key)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        flowModel.get()?.add(key, value)
    }
}
