/*
 * Device details where battery is read-only and nullable and the rest are mutable non-null
 * strings.
 */
package com.torbevik.domain.models

data class DeviceInfo(
    var name: String,
    var model: String,
    var firmware: String,
    var address: String,
    var source: String,
    val battery: String?
)
