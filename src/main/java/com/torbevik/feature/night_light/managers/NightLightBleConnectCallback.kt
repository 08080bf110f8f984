/*
 * Adapts the FastBle connection callback into three caller-supplied lambdas, logging each stage
 * first. A start only logs. A failure forwards the possibly null device and the exception. A
 * success forwards only the device and drops the GATT handle and status. A disconnect first
 * disconnects and closes the GATT, but only when it was active and BLUETOOTH_CONNECT is granted,
 * and then forwards the active flag and the device.
 */
package com.torbevik.feature.night_light.managers

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class NightLightBleConnectCallback(
    private val onConnectSuccess: (BleDevice) -> Unit,
    private val onConnectFailCallback: (BleDevice?, BleException) -> Unit,
    private val onDisconnected: (Boolean, BleDevice) -> Unit
) : BleGattCallback() {

    companion object {
        private const val TAG = "NightLightBleConnectCallback"
    }

    override fun onStartConnect() {
        TytoLogger.w(
            TytoModule.TytoModuleGeneral,
            "[NightLightBleConnectCallback] Start connecting"
        )
    }

    override fun onConnectFail(bleDevice: BleDevice?, bleException: BleException) {
        TytoLogger.e(
            TytoModule.TytoModuleGeneral,
            "[NightLightBleConnectCallback] Bluetooth connection failed: $bleException"
        )
        onConnectFailCallback.invoke(bleDevice, bleException)
    }

    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        TytoLogger.w(
            TytoModule.TytoModuleGeneral,
            "[NightLightBleConnectCallback] Bluetooth connected"
        )
        // The gatt and status are not passed on, so callers see only the device.
        onConnectSuccess.invoke(bleDevice)
    }

    @SuppressLint("BLUETOOTH", "MissingPermission")
    override fun onDisConnected(
        isActiveDisconnect: Boolean,
        bleDevice: BleDevice,
        gatt: BluetoothGatt,
        status: Int
    ) {
        TytoLogger.e(
            TytoModule.TytoModuleGeneral,
            "[NightLightBleConnectCallback] Bluetooth disconnected >> Is active disconnect: [$isActiveDisconnect] Disconnect status: $status"
        )
        // A passive disconnect leaves the GATT handle alone here and only runs the callback below.
        if (isActiveDisconnect) {
            if (ActivityCompat.checkSelfPermission(
                    TorbeVikApplication.instance,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // disconnect() comes before close(); once close() has run, the handle can no
                // longer be used.
                gatt.disconnect()
                gatt.close()
            }
        }
        // Runs in every case, even when permission was missing and the GATT was not closed.
        onDisconnected.invoke(isActiveDisconnect, bleDevice)
    }
}
