/*
 * Keeps the latest device connection state and a flag for whether it has been read since it last
 * changed. Every method synchronizes on the instance.
 */
package com.torbevik.ui.widget.device_connection

class DeviceConnectionIndicatorControllerImpl : DeviceConnectionIndicatorController {
    private var deviceConnectionState: DeviceConnectionState = DeviceConnectionState.DISCONNECTED
    private var consumed = true

    @Synchronized
    override fun updateState(state: DeviceConnectionState) {
        // Setting the current state again leaves the flag untouched, so no new change is reported.
        if (deviceConnectionState == state) {
            return
        }

        deviceConnectionState = state
        consumed = false
    }

    @Synchronized
    override fun consumeState(): State {
        val state = State(deviceConnectionState, consumed)
        consumed = true
        return state
    }

    @Synchronized
    override fun reset() {
        deviceConnectionState = DeviceConnectionState.DISCONNECTED
        consumed = true

    }
}
