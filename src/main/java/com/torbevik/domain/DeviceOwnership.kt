/*
 * Three-way device ownership code, where UNKNOWN stays distinct from NO_DEVICE.
 */
package com.torbevik.domain

object DeviceOwnership {
    const val HAS_DEVICE = "HAS_DEVICE"
    const val NO_DEVICE = "NO_DEVICE"
    const val UNKNOWN = "UNKNOWN"
}
