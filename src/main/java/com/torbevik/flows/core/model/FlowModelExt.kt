/*
 * Copies a single key between models, storing null when the source lacks it, and builds property
 * delegates bound weakly to this model, with or without a default.
 */
package com.torbevik.flows.core.model

import java.lang.ref.WeakReference

fun FlowModel.addFromOther(key: String, other: FlowModel) {
    add(key, other.get<Any>(key))
}

inline fun <reified T> FlowModel.flowModel(key: String): FlowModelDelegate<T> =
    FlowModelDelegate(WeakReference(this), key)

inline fun <reified T : Any> FlowModel.flowModelWithDefault(
    key: String,
    defaultValue: T
): FlowModelNotNullDelegate<T> =
    FlowModelNotNullDelegate(WeakReference(this), key, defaultValue)
