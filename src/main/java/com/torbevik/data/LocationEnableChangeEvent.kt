package com.torbevik.data

/**
 * Event indicating changes to whether location is enabled on the device.
 *
 * @param isEnabled Boolean flag indicating whether location is now enabled (true) or disabled (false).
 */
data class LocationEnableChangeEvent(val isEnabled: Boolean)
