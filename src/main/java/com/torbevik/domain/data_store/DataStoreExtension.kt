/*
 * Adds three DataStore helpers. One clears the signaling fields on every device. One looks up a
 * patient's first name. One appends a new Device for a messaging identifier only when no listed
 * device already has it.
 */
package com.torbevik.domain.data_store

import com.torbevik.domain.models.Device
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

fun DataStore.clearDevicesSignalingState() {
    devices.forEach { device ->
        device.allowedUa = ""
        device.visitId = ""
        device.inExam = false
        device.isAvailableOnSocket = false
    }
}

fun DataStore.getPatientName(patientId: Int?): String {
    return patientId?.let {
        // A null id, an unknown patient or a null first name each give an empty string.
        getPatient(it)?.firstName
    } ?: ""
}

fun DataStore.addDeviceObjectIfNeeded(pairedDeviceIdentifier: String) {
    deviceList.firstOrNull { it.messagingIdentifier == pairedDeviceIdentifier } ?: run {
        TytoLogger.i(TytoModule.NativeWebRtc, "DataStore extension addDeviceObjectIfNeeded $pairedDeviceIdentifier")
        val newDevice = Device().apply { messagingIdentifier = pairedDeviceIdentifier }
        devices += newDevice
    }
}
