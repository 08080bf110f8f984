/*
 * Holds one device record as read from JSON. Every property is a nullable var that defaults to
 * null, so a key missing from the payload leaves that property null instead of causing a failure.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key matches its property name unless SerializedName renames it. For example, the JSON
 * key isOnline fills isAvailableForConnection, while isAvailableForOnline reads its own same-named
 * key.
 */
data class DeviceResponse(
    var id: Int? = null,
    var accessKey: String? = null,
    @SerializedName(value = "accessCode") var devicePassword: String? = null,
    var conferenceIdentifier: String? = null,
    var hasOximeter: Boolean? = null,
    var isCompatible: Boolean? = null,
    var isAvailableForOnline: Boolean? = null,
    @SerializedName(value = "isOnline") var isAvailableForConnection: Boolean? = null,
    @SerializedName(value = "isLocked") var isLockedToOtherOrganization: Boolean? = null,
    var isDefault: Boolean? = null,
    @SerializedName(value = "ssid") var lastKnownSSID: String? = null,
    var ip: String? = null,
    var isSsidEncoded: Boolean? = null,
    var macAddress: String? = null,
    var platform: String? = null,
    var uuid: String? = null,
    var pairingDate: String? = null,
    var modifiedOnDate: String? = null,
    var messagingIdentifier: String? = null,
    var lastUpgradeStatus: TdUpdateStatus? = null,
    var firmwareVersion: String? = null,
    var nextFirmwareVersion: String? = null,
    var batteryPctRemaining: Int? = null
)
