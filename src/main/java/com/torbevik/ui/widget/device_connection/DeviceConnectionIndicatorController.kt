/*
 * Records device connection states and hands them out with a consumed flag.
 */
package com.torbevik.ui.widget.device_connection

interface DeviceConnectionIndicatorController {
    fun updateState(state: DeviceConnectionState)
    fun consumeState(): State
    fun reset()
}
