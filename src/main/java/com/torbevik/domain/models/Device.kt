package com.torbevik.domain.models

import java.util.Date

class Device {
    /**
     * Id starts at -1 and text fields at empty strings, so unset values are never null.
     */
    var id: Int = -1
    var accessKey: String = ""
    var devicePassword: String = ""
    var webSyncId: String = ""
    var lastKnownSSID: String = ""
    var address: String = ""
    var macAddress: String = ""
    /**
     * Platform is "G1" unless something sets it.
     */
    var devicePlatform: String = "G1"
    var uuid: String = ""
    var clientId: String = ""
    var isDefault: Boolean = false
    var isLockedToOtherOrganization: Boolean = false
    var messagingIdentifier: String = ""
    var lastSeenFromSSIDDate: Date? = null
    var isCompatible: Boolean = false
    var firmwareVersion: String? = null
    var lastHttpStatus: Int = 0
    var errorCode: Int = 0
    var isAvailableForConnection: Boolean = false
    var isAvailableForOnline: Boolean = false
    var isAvailableOnSocket: Boolean = false
    var pairingDate: Date? = null
    var hasOximeter: Boolean = false
    var allowedUa: String = ""
    /**
     * Battery level starts as null, which keeps "no reading yet" apart from a reading of 0.
     */
    var batteryPctRemaining: Int? = null
    var nextFirmwareVersion: String? = null
    var lastUpgradeStatus: TdUpdateStatus? = null
    var inExam: Boolean = false
    var isConnected: Boolean = false
    var visitId: String = ""
}
