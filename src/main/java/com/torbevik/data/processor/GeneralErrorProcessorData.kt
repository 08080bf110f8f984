/*
 * This annotation is kept at runtime so GeneralErrorProcessor can read its flags, which default to
 * enabled.
 */
package com.torbevik.data.processor

@Retention(AnnotationRetention.RUNTIME)
annotation class GeneralErrorProcessorData(
    val handleConnectivity: Boolean = true, val handleInvalidSession: Boolean = true
)
