/*
 * Ten permission keys as string constants; each value is its constant name in lowercase, not a
 * platform permission string.
 */
package com.torbevik.domain.models

/**
 * Each const val is a compile-time constant, so the keys can be used in when branches and
 * annotations.
 */
object PlatformConsts {
    const val PERMISSION_BLUETOOTH = "permission_bluetooth"
    const val PERMISSION_BLUETOOTH_ADMIN = "permission_bluetooth_admin"
    const val PERMISSION_COARSE_LOCATION = "permission_coarse_location"
    const val PERMISSION_FINE_LOCATION = "permission_fine_location"
    const val PERMISSION_BLUETOOTH_SCAN = "permission_bluetooth_scan"
    const val PERMISSION_BLUETOOTH_ADVERTISE = "permission_bluetooth_advertise"
    const val PERMISSION_BLUETOOTH_CONNECT = "permission_bluetooth_connect"
    const val PERMISSION_MICROPHONE = "permission_microphone"
    const val PERMISSION_CAMERA = "permission_camera"
    const val PERMISSION_READ_PHONE_STATE = "permission_read_phone_state"
}
