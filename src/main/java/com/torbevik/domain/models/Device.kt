/*
 * Models a paired device and builds it from server DeviceResponse objects. mapDevices walks a
 * response list, and toDevice turns each entry into a Device or drops it when its access key is
 * too short. mapDevices then stamps the optional user id as clientId. Fields absent from a
 * response keep the defaults declared in Device, and the two status helpers compare lastHttpStatus
 * and errorCode with DeviceConstants.
 */
package com.torbevik.domain.models

import java.util.Date
import android.util.Base64
import com.torbevik.core.extensions.toTytoServerDate

class Device {
    /**
     * -1 remains when the response carries no id.
     */
    var id: Int = -1
    var accessKey: String = ""
    var devicePassword: String = ""
    var webSyncId: String = ""
    var lastKnownSSID: String = ""
    var address: String = ""
    var macAddress: String = ""
    /**
     * Kept unless the response supplies a platform.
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
    var batteryPctRemaining: Int? = null
    var nextFirmwareVersion: String? = null
    var lastUpgradeStatus: TdUpdateStatus? = null
    var inExam: Boolean = false
    var isConnected: Boolean = false
    var visitId: String = ""
}

/**
 * True when either the status or the waiting error code matches, so one signal is enough.
 */
fun Device.isWaitingForApproval(): Boolean = this.lastHttpStatus == DeviceConstants.TD_REJECTED_WITH_USER_ACTION_STATUS || this.errorCode == DeviceConstants.TD_REJECTED_WITH_USER_ACTION_WAITING

/**
 * Needs both the status and the block error code. Any device matching this also satisfies
 * isWaitingForApproval, which accepts the status alone.
 */
fun Device.isBlockedUser(): Boolean = this.lastHttpStatus == DeviceConstants.TD_REJECTED_WITH_USER_ACTION_STATUS && this.errorCode == DeviceConstants.TD_REJECTED_WITH_USER_ACTION_BLOCK

fun DeviceResponse.toDevice(): Device? {

    // A null key counts as length 0. Responses with no key, or with one shorter than
    // MIN_KEY_LENGTH, yield null and are skipped by mapDevices.
    if ((accessKey?.length ?: 0) < DeviceConstants.MIN_KEY_LENGTH) {
        return null
    }

    //Create (new) device
    val newDevice = Device().apply {
        this@toDevice.id?.let {
            this.id = it.toInt()
        }
        this@toDevice.accessKey?.let {
            this.accessKey = it
        }
        this@toDevice.isCompatible?.let {
            this.isCompatible = it
        }
        this@toDevice.isLockedToOtherOrganization?.let {
            this.isLockedToOtherOrganization = it
        }
        this@toDevice.isAvailableForConnection?.let {
            this.isAvailableForConnection = it
        }
        this@toDevice.isAvailableForOnline?.let {
            this.isAvailableForOnline = it
        }
        this@toDevice.devicePassword?.let {
            this.devicePassword = it
        }
        this@toDevice.lastKnownSSID?.let {

            // The stored SSID is always Base64. An already-encoded value is kept, while a null or
            // false isSsidEncoded triggers encoding, so Home becomes SG9tZQ==.
            this.lastKnownSSID = if (this@toDevice.isSsidEncoded == true) {
                it
            } else {
                val ssidBytes = it.toByteArray(Charsets.UTF_8)
                Base64.encodeToString(ssidBytes, Base64.NO_WRAP)
            }
        }
        this@toDevice.lastUpgradeStatus?.let { this.lastUpgradeStatus = it }
        this@toDevice.firmwareVersion?.let { this.firmwareVersion = it }
        this@toDevice.nextFirmwareVersion?.let { this.nextFirmwareVersion = it }
        // The response's modifiedOnDate is what fills lastSeenFromSSIDDate.
        this@toDevice.modifiedOnDate?.let { this.lastSeenFromSSIDDate = it.toTytoServerDate() }
        this@toDevice.pairingDate?.let { this.pairingDate = it.toTytoServerDate() }
        this@toDevice.ip?.let { this.address = it }
        this@toDevice.macAddress?.let { this.macAddress = it }
        this@toDevice.uuid?.let { this.uuid = it }
        this@toDevice.isDefault?.let { this.isDefault = it }

        this@toDevice.conferenceIdentifier?.let { this.webSyncId = it }
        this@toDevice.platform?.let { this.devicePlatform = it }
        this@toDevice.hasOximeter?.let { this.hasOximeter = it }
        this@toDevice.messagingIdentifier?.let { this.messagingIdentifier = it }
        this@toDevice.batteryPctRemaining?.let { this.batteryPctRemaining = it.toInt() }
    }

    return newDevice
}

fun List<DeviceResponse?>?.mapDevices(userId: String? = null): List<Device> {
    // A null list yields an empty list. Null entries and devices rejected by toDevice are skipped,
    // and output order follows input order.
    if (this == null) {
        return emptyList()
    }

    val ret = ArrayList<Device>()

    this.forEach {
        val device = it?.toDevice()
        device?.let {
            // Without a userId, clientId keeps its empty default.
            userId?.let { userId ->
                device.clientId = userId
            }
            ret.add(device)
        }
    }

    return ret
}
