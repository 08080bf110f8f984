// Stand-in for the Spirobank Smart SDK (a spirometer's SDK), which no registry serves. It offers
// one device: connecting succeeds while the system property "spirobank.measurements" names a
// readable properties file, and each test hands back the values that file holds (see Results.kt).
package com.spirometry.spirobanksmartsdk

import android.bluetooth.BluetoothDevice
import android.content.Context
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class DeviceInfo(bluetoothDevice: BluetoothDevice) {
    val name: String = bluetoothDevice.name ?: ""
    val address: String = bluetoothDevice.address
    val serialNumber: String = address.replace(":", "")
}

interface DeviceManagerCallback {
    fun deviceConnected(device: Device) {}
    fun deviceConnectionFailed(deviceInfo: DeviceInfo) {}
    fun deviceDisconnected(device: Device) {}
}

class DeviceManager private constructor() {
    private val callbacks = CopyOnWriteArrayList<DeviceManagerCallback>()

    @Volatile
    var deviceConnected: Device? = null
        private set

    fun addDeviceManagerCallback(callback: DeviceManagerCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun removeDeviceManagerCallback(callback: DeviceManagerCallback) {
        callbacks.remove(callback)
    }

    /** Connects on a worker thread, as a Bluetooth link would, and reports through the callbacks. */
    fun connect(context: Context, deviceInfo: DeviceInfo) {
        Thread {
            val file = System.getProperty(MEASUREMENTS_PROPERTY)?.let { File(it) }
            if (file == null || !file.canRead()) {
                callbacks.forEach { it.deviceConnectionFailed(deviceInfo) }
            } else {
                val device = Device(deviceInfo, file)
                deviceConnected = device
                callbacks.forEach { it.deviceConnected(device) }
            }
        }.start()
    }

    fun disconnect() {
        val device = deviceConnected ?: return
        deviceConnected = null
        device.stopTest(null)
        callbacks.forEach { it.deviceDisconnected(device) }
    }

    companion object {
        const val MEASUREMENTS_PROPERTY = "spirobank.measurements"

        private val instance = DeviceManager()

        @JvmStatic
        fun getInstance(context: Context): DeviceManager = instance
    }
}

class Device internal constructor(val deviceInfo: DeviceInfo, private val measurements: File) {
    enum class TestType { Fvc, Vc, PefFev1, Oxi, FT_Monitor, Ecg, FvcPlus }

    enum class TurbineType { Reusable, Disposable }

    enum class EndOfForcedExpirationIndicator { VolumePlateau, ExpirationTime, Both }

    private val callbacks = CopyOnWriteArrayList<MirDeviceCallback>()

    @Volatile
    private var testRunning = false

    var turbineType: TurbineType? = null
        private set

    val softwareVersion: String
        get() = Measurements.load(measurements).getProperty("softwareVersion", "")

    fun addDeviceCallback(callback: MirDeviceCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun removeDeviceCallback(callback: MirDeviceCallback) {
        callbacks.remove(callback)
    }

    /**
     * Runs one test on a worker thread with the values the measurements file holds now: flow
     * points first, then the results. Fvc and Vc tests end by themselves after their results;
     * PefFev1 and FvcPlus tests run until stopTest.
     */
    fun startTest(context: Context, testType: TestType, turbineType: TurbineType) {
        this.turbineType = turbineType
        Thread {
            val values = Measurements.load(measurements)
            testRunning = true
            callbacks.forEach { it.testStarted(this) }
            when (testType) {
                TestType.Fvc -> {
                    val results = ResultsFvc(values)
                    callbacks.filterIsInstance<FvcDeviceCallback>().forEach { cb ->
                        results.fvPoints.forEach { cb.flowUpdated(this, it.flow_Ls, (it.volume_L * 1000).toInt(), false) }
                        cb.resultsUpdated(results)
                    }
                    stopTest(context)
                }
                TestType.FvcPlus -> {
                    val results = ResultsFvcPlus(values)
                    callbacks.filterIsInstance<FvcDeviceCallback>().forEach { cb ->
                        results.fvPoints.forEachIndexed { i, p -> cb.flowVolumeFvcPlusUpdated(this, p.flow_Ls, p.volume_L, false, i) }
                        cb.resultsUpdated(results)
                    }
                }
                TestType.PefFev1 -> {
                    val results = ResultsPefFev1(values)
                    callbacks.filterIsInstance<PefFev1DeviceCallback>().forEach { cb ->
                        results.fvPoints.forEach { cb.flowUpdated(this, it.flow_Ls, (it.volume_L * 1000).toInt(), false) }
                        cb.resultsUpdated(results)
                    }
                }
                TestType.Vc -> {
                    val results = ResultsVc(values)
                    callbacks.filterIsInstance<VcDeviceCallback>().forEach { cb ->
                        results.vtPoints.forEach { cb.volumeUpdated(this, it.volume_L, it.time_s) }
                        cb.resultsUpdated(results)
                    }
                    stopTest(context)
                }
                TestType.Oxi, TestType.FT_Monitor, TestType.Ecg -> stopTest(context)
            }
        }.start()
    }

    fun stopTest(context: Context?) {
        if (!testRunning) return
        testRunning = false
        callbacks.forEach { it.testStopped(this) }
    }
}
