/*
 * Declares the operations a device-kit wrapper offers: initialization checks, listener
 * registration, connecting a device by BluetoothDeviceType, delivering readings as MedMMeasurement
 * objects through callbacks, and stopping scans or collection.
 */
package com.torbevik.medm

import com.belsavex.devicekit.IDeviceDescription
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.domain.online.bluetooth.BluetoothDeviceType

interface MedMManager {

    fun initDeviceKit() : Boolean
    fun isSdkInitialized() : Boolean

    fun setMedmListener(medmListener: MedMManagerListener?)

    fun checkIfConnectedDevicesByType(deviceType:BluetoothDeviceType): Boolean
    fun stopCollect()
    fun getMedMConnectedDevices(): Array<IDeviceDescription>
    fun stopScan()

    /**
     * The callback gets a success flag and a device description that may be null.
     */
    fun connectDevice(deviceType: BluetoothDeviceType, callback: (Boolean, IDeviceDescription?) -> Unit)

    /**
     * Takes several device types at once.
     */
    fun getReading(deviceTypes:List<BluetoothDeviceType>, callback: ((readingData: MedMMeasurement) -> Unit)?)

    fun stop()
    fun getLastResultData(): String
    fun getMedmBpDeviceList(): List<Int>
    fun getMedmWeightDeviceList(): List<Int>
    fun getMedmSpirometerDeviceList(): List<Int>

    fun getPulseOximeterDeviceList(): List<Int>


    fun getEnabledExternalDevicesList(): List<ExternalDeviceEntry.Main>

}
