package com.torbevik.data

/**
 * Small per-user values kept on the phone: the Wi-Fi network details and whether the root alert
 * was already shown.
 */
interface UserStorage {
    fun wifiSSID(ssid: String)
    fun wifiSSID(): String?
    fun wifiHotspotSSDID(): String
    fun wifiHotspotSSDID(password: String)
    fun wifiPassword(): String
    fun wifiPassword(password: String)
    fun shouldShowRootAlert(): Boolean
    fun setShowedRootAlert()
}
