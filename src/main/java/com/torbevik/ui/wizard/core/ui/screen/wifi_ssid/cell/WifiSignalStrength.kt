/*
 * Four signal buckets, strongest first, and WifiCell shows each with its own strength icon.
 */
package com.torbevik.ui.wizard.core.ui.screen.wifi_ssid.cell

enum class WifiSignalStrength {
    EXCELLENT,
    GOOD,
    BAD,
    POOR
}
