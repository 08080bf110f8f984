/*
 * Holds one scanned network's row data: the raw scan result, its derived fields, and the caller's
 * allow5g flag.
 */
package com.torbevik.ui.wizard.core.ui.screen.wifi_ssid.cell

import android.net.wifi.ScanResult

data class WifiCellModel(
    val scanResult: ScanResult,
    val ssid: String,
    val isProtected: Boolean,
    val frequency: Int,
    val signalStrength: WifiSignalStrength,
    val allow5g: Boolean
)
