/*
 * These per-call flags override the annotation in GeneralErrorProcessor, and both default to
 * enabled.
 */
package com.torbevik.data.processor

data class GeneralErrorProcessorParams(
    val handleConnectivity: Boolean = true, val handleInvalidSession: Boolean = true
)
