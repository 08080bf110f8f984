/*
 * Formats PlatformInfo into a device-info string and a user-agent string that embeds it, under the
 * fixed Java class name PlatformInfoKt.
 */
@file:JvmName("PlatformInfoKt")

package com.torbevik.domain.models

import java.util.Locale

fun PlatformInfo.buildDeviceInfo(): String {
    return "$osName; $osVersion; $deviceName/$deviceID"
}

fun PlatformInfo.buildUserAgentName(): String {
    // Locale.ROOT keeps the uppercase OS name the same on every device locale, e.g. "App/1.2
    // (ANDROID; android; 14; Pixel/abc)".
    return "$appName/$appVersion (${osName.uppercase(Locale.ROOT)}; ${buildDeviceInfo()})"
}
