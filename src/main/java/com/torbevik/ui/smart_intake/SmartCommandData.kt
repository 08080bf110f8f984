/*
 * Holds a step, point and status, each an optional string.
 */
package com.torbevik.ui.smart_intake

data class SmartCommandData(
    val step: String?,
    val point: String?,
    val status: String?,
)
