/*
 * Reports whether the default Bluetooth adapter is enabled. The companion holds a shared nullable
 * value through setEnabledValue and isEnabledValue, which isEnabled itself does not read.
 */
package com.torbevik.ui.omron

import android.bluetooth.BluetoothAdapter

internal open class BluetoothAdapterWrapper : IBluetoothAdapterWrapper {
    companion object {
        private var isEnabledValue: Boolean? = null

        fun setEnabledValue(value: Boolean?) {
            isEnabledValue = value
        }

        fun isEnabledValue() = isEnabledValue
    }

    override fun isEnabled() = BluetoothAdapter.getDefaultAdapter().isEnabled
}
