/*
 * Checkup variant with nullable flags, where postProcEnabled and presetData default to null when
 * omitted.
 */
package com.torbevik.domain.models

data class DeviceCheckupPayload(
    val name: String,
    val isSuggested: Boolean?,
    val isDone: Boolean?,
    val postProcEnabled: Boolean? = null,
    val presetData: Map<String, Any>? = null
)
