/*
 * Names runtime permissions and their result states as strings read through value. The Parcelable
 * requirement from @Parcelize falls on IAnalyticsActionNames.
 */
package com.torbevik.domain.generated

import kotlinx.parcelize.Parcelize

@Parcelize
enum class PermissionActionNames(override val value: String) : IAnalyticsActionNames {
    /**
     * The only value written in upper case; it equals the constant's own name.
     */
    PUSH_PERMISSION("PUSH_PERMISSION"),
    LOCATION_FINE("location_fine"),
    LOCATION_COARSE("location_coarse"),
    CAMERA("camera"),
    MIC("mic"),
    BLUETOOTH("bluetooth"),
    BLUETOOTH_ADMIN("bluetooth_admin"),
    READ_PHONE_STATE("read_phone_state"),
    UNDETERMINATE("undeterminate"),
    GRANTED("granted"),
    DENIED("denied"),
    BLUETOOTH_SCAN("bluetooth_scan"),
    BLUETOOTH_ADVERTISE("bluetooth_advertise"),
    BLUETOOTH_CONNECT("bluetooth_connect"),
}
