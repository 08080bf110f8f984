/*
 * Decides whether a device version string meets the minimum version for the new academy.
 */
@file:JvmName("AcademyNewCompatibilityUtilsKt")

package com.torbevik.utils

const val MIN_DEVICE_VERSION_FOR_NEW_ACADEMY = "5.3"

fun isValidDeviceVersionForNewAcademy(deviceVersion: String?): Boolean {
    if (deviceVersion == null) return false
    // A null version and any exception from extracting or comparing the version both give false,
    // so an unreadable version is treated as too old.
    return runCatching {
        val versionNameStr = extractVersionNameFromString(deviceVersion)
        val versionNameObj = VersionName(versionNameStr)

        versionNameObj.sameOrBiggerThan(MIN_DEVICE_VERSION_FOR_NEW_ACADEMY)
    }.getOrDefault(false)
}
