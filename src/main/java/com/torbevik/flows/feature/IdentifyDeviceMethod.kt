package com.torbevik.flows.feature

/**
 * String constants for the three ways a device can be identified.
 */
object IdentifyDeviceMethod {
    const val SCAN = "IDENTIFY_DEVICE_SCAN"

    const val MANUAL = "IDENTIFY_DEVICE_MANUAL"

    const val SKIP = "IDENTIFY_DEVICE_SKIP"
}
