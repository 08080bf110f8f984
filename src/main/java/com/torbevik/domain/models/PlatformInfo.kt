/*
 * App and device details that the PlatformInfoKt extensions format into device-info and user-agent
 * strings.
 */
package com.torbevik.domain.models

data class PlatformInfo(
    var osName: String,
    var osVersion: String,
    var appVersion: String,
    var appName: String,
    var deviceID: String,
    var deviceName: String,
    var appFlavor: String,
    var defaultServerDomain: String
)
