/*
 * Pairs a dialog's dispatched URL, later used for dismissal, with its listener.
 */
package com.torbevik.flows.steps

internal data class DialogStepRegistryListenerItem<Listener>(
    val dialogUrl: String,
    val listener: Listener
)
