package com.belsavex.mirsdk

import android.bluetooth.BluetoothManager
import android.content.Context
import com.spirometry.spirobanksmartsdk.DeviceInfo
import com.spirometry.spirobanksmartsdk.DeviceManagerCallback

/**
 * \class MIRSdkDiscovery
 * \brief MIR SDK device manager callback
 * \ingroup MIRSDK
 */
class MIRSdkDiscovery : DeviceManagerCallback {
    companion object {
        /**
         * \brief get BLE SDK name for BLE address
         * \param context Application context
         * \param address BLE address
         * \ingroup MIRSDK
         */
        @JvmStatic fun getSdkName(context: Context, address: String): String {
            val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val btAdapter = manager.adapter
            // getRemoteDevice throws IllegalArgumentException for a malformed address rather than
            // returning null.
            val device = btAdapter.getRemoteDevice(address) ?: return ""
            // An unnamed device returns "" before a DeviceInfo is built.
            if (device.name == null)
                return ""
            return DeviceInfo(device).name
        }
    }
}
