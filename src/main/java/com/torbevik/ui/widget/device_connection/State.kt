/*
 * A connection state plus a flag; consumed states skip the label expansion.
 */
package com.torbevik.ui.widget.device_connection

data class State(
    val state: DeviceConnectionState,
    val consumed: Boolean
)
