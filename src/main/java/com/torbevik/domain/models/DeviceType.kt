/*
 * String constants for device types, plus UNKNOWN and ALL markers.
 */
package com.torbevik.domain.models

object DeviceType {
    const val G1 = "G1"
    const val G2 = "G2"
    const val UNKNOWN = "UNKNOWN"
    const val ALL = "ALL"
}
