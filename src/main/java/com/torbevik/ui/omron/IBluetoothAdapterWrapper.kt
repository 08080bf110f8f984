/*
 * Interface for checking whether Bluetooth is enabled, implemented by BluetoothAdapterWrapper.
 */
package com.torbevik.ui.omron

interface IBluetoothAdapterWrapper {
    fun isEnabled() : Boolean
}
