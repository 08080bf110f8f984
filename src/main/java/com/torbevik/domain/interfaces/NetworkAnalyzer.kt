package com.torbevik.domain.interfaces

/**
 * Each check is separate: Wi-Fi enabled, Wi-Fi connected and internet connectivity are queried
 * independently.
 */
interface NetworkAnalyzer {
    /**
     * Test to check if the app is connected to the internet
     */
    fun isInternetConnected(): Boolean

    /**
     * Test to see if the phone is connected to WIFI
     */
    fun isWifiConnected(): Boolean

    /**
     * Get the Wifi SSID
     */
    fun getWifiSSID(): String

    /**
     * Test to see if the active connection uses cellular transport
     */
    fun isCellularTransport(): Boolean

    /**
     * Test to see if the hotspot is active
     */
    fun isHotspotActive(): Boolean

    /**
     * Test to see if wifi supports 5g
     */
    fun isWifi5g(): Boolean

    /**
     * Check if there is potential for an active hotspot
     */
    fun hasPotentialForHotspot(): Boolean

    /**
     * Method for getting the Hotspots SSID name
     */
    fun getHotspotSSID(): String

    /**
     * Checks if wi-fi is enabled on the device
     */
    fun isWifiEnabled(): Boolean
}
