/*
 * The two connection states a device can be in: connected or disconnected.
 */
package com.torbevik.domain.device

enum class DeviceState {
        CONNECTED, DISCONNECTED
}
