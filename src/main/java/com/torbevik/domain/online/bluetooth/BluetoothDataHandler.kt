/*
 * Contract for starting, stopping and restarting Bluetooth scanning, for all devices or one type.
 */
package com.torbevik.domain.online.bluetooth

interface BluetoothDataHandler {
    var isScanning: Boolean
    fun startScanning()
    fun startScanning(type: BluetoothDeviceType)
    fun stopScanning()
    fun stopScanning(type: BluetoothDeviceType)

    fun restartScanning()
}
