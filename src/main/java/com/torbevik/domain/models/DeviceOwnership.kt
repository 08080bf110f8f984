/*
 * Three string constants for device ownership state: has device, no device or unknown.
 */
package com.torbevik.domain.models

object DeviceOwnership {
    const val DEVICE_OWNERSHIP_HAS_DEVICE = "HAS_DEVICE"
    const val DEVICE_OWNERSHIP_NO_DEVICE = "NO_DEVICE"
    const val DEVICE_OWNERSHIP_UNKNOWN = "UNKNOWN"
}
