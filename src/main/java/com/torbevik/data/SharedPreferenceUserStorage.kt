/*
 * Implements UserStorage on top of SharedPreferences. The last WiFi SSID is read under its own
 * key, and the root-alert flag is kept as a string whose presence alone matters.
 */
package com.torbevik.data

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferenceUserStorage @Inject constructor(private val sharedPreference: SharedPreferences) :
    UserStorage {

    override fun wifiSSID(ssid: String) {
    }
    override fun wifiSSID(): String? {
        return sharedPreference.getString(LAST_WIFI_SSID, null)
    }

    override fun wifiHotspotSSDID() = ""

    override fun wifiHotspotSSDID(password: String) {

    }

    override fun wifiPassword() = ""

    override fun wifiPassword(password: String) {
    }

    /**
     * Returns true until setShowedRootAlert has stored any value under that key; the stored value
     * is never compared.
     */
    override fun shouldShowRootAlert(): Boolean {
        return sharedPreference.getString(
            LAST_WIFI_HOTSPOT_SSID, null
        ) == null
    }

    /**
     * apply writes to disk asynchronously, but the in-memory preferences change at once, so
     * shouldShowRootAlert sees the change immediately.
     */
    override fun setShowedRootAlert() {
        return sharedPreference.edit().putString(
            LAST_WIFI_HOTSPOT_SSID, ROOT_ALERT_SHOWED
        ).apply()
    }

    companion object {
        private const val LAST_WIFI_SSID = "wifi_ssid"
        private const val LAST_WIFI_HOTSPOT_SSID = "wifi_hotspot_ssid"
        private const val ROOT_ALERT_SHOWED = "wifi_hotspot_ssid"
        private const val LAST_WIFI_PASSWORD = "wifi_password"
    }
}
