/*
 * Four connection states; the indicator gives each one its own icon.
 */
package com.torbevik.ui.widget.device_connection

enum class DeviceConnectionState {
    CONNECTED,
    DISCONNECTED,
    CONNECTING,
    INCOMPATIBLE
}
