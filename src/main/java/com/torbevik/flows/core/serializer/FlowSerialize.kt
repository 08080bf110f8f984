/*
 * Runtime field annotation naming the model key a field maps to, with switches for serializing,
 * deserializing and clearing.
 */
package com.torbevik.flows.core.serializer

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FlowSerialize(
    val key: String,
    val serialize: Boolean = true,
    val deserialize: Boolean = true,
    val allowClear: Boolean = false
)
