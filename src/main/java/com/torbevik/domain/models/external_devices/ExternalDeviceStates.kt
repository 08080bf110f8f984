/*
 * Holds optional device data for the pairing, connecting, reading and complete steps, plus
 * persistent data.
 */
package com.torbevik.domain.models.external_devices

data class ExternalDeviceStates(
    val pairing: ExternalDeviceData?,
    val connecting: ExternalDeviceData?,
    val reading: ExternalDeviceData?,
    val complete: ExternalDeviceData?,
    var persistent: ExternalDeviceData?
)
