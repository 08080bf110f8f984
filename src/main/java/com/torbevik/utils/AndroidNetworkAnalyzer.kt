/*
 * Answers NetworkAnalyzer queries from Android system services. ConnectivityManager is fetched
 * from the context on each call and covers Wi-Fi, internet and cellular state. The injected
 * WifiManager covers SSID, band and hotspot state, and TelephonyManager covers SIM readiness. The
 * hotspot queries call non-public WifiManager methods by reflection and turn any failure into a
 * logged default. No state is kept between calls, so the methods can be called in any order.
 */
package com.torbevik.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import com.torbevik.core.wifi.is5g
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.logs.TytoLogger

class AndroidNetworkAnalyzer(
        private val context: Context,
        private val wifiManager: WifiManager,
        private val telephonyManager: TelephonyManager

) : NetworkAnalyzer {
    companion object {
        // Value of WifiManager.WIFI_AP_STATE_ENABLED
        private const val HOTSPOT_ACTIVE = 13
    }

    /**
     * Every known network is checked, not only the active one. This returns true when any Wi-Fi
     * network is connected, even if another network is the default.
     */
    override fun isWifiConnected(): Boolean {
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks: Array<Network> = connManager.allNetworks

        for (nw in networks) {
            // A network with null info is skipped and the scan continues with the next network.
            val networkInfo = connManager.getNetworkInfo(nw) ?: continue
            if (networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    /**
     * The method is looked up by name at runtime. If it is missing, throws, or returns something
     * other than an Int, the exception is logged and the result is false.
     */
    override fun isHotspotActive(): Boolean {
        try {
            val method = wifiManager.javaClass.getMethod("getWifiApState")
            val tmp = method.invoke(wifiManager)
            return (tmp as Int) == HOTSPOT_ACTIVE
        } catch (e: Exception) {
            TytoLogger.e(
                    this.javaClass.toString(),
                    "AndroidNetworkAnalyzer.kt:isHotspotActive() HotSpot creation exception",
                    e
            )
        }
        return false
    }

    override fun getHotspotSSID(): String {
        try {
            val method = wifiManager.javaClass.getMethod("getWifiApConfiguration")
            // A result that is not a WifiConfiguration becomes null through as?, giving "" without
            // a log entry. A missing method is logged and also gives "".
            val configuration = method.invoke(wifiManager) as? WifiConfiguration
            return configuration?.SSID ?: ""
        } catch (e: Exception) {
            TytoLogger.e(
                    this.javaClass.toString(),
                    "AndroidNetworkAnalyzer.kt:getHotspotSSID() HotSpot creation exception",
                    e
            )
        }
        return ""
    }

    override fun getWifiSSID(): String {
        val wifiInfo = wifiManager.connectionInfo
        var ssid = wifiInfo?.ssid
        // Strip the surrounding quotes the system adds to the SSID
        if (ssid != null && ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length - 1)
        }
        // A null SSID and the system placeholder for an unknown SSID both come back as "", so
        // callers cannot tell the two cases apart.
        return if (ssid != null) {
            if (ssid == "<unknown ssid>") ""
            else ssid
        } else ""
    }

    override fun isWifi5g(): Boolean {
        // Null connection info gives false. Otherwise the band is decided only from the
        // connection's frequency by is5g.
        wifiManager.connectionInfo?.let {
            return is5g(it.frequency)
        }
        return false
    }

    /**
     * Only the active network is examined. Cellular, Wi-Fi or Ethernet transport counts as
     * connected, and the decision rests on the transport type alone. A null manager, no active
     * network or any other transport gives false.
     */
    override fun isInternetConnected(): Boolean {
        val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?
        val nc = cm?.getNetworkCapabilities(cm.activeNetwork)
        if (cm != null) {
            return when {
                nc?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) == true -> true
                nc?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) == true -> true
                nc?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET) == true -> true
                else -> false
            }
        }
        return false
    }

    /**
     * Same lookup as isInternetConnected, but only a cellular transport on the active network
     * gives true.
     */
    override fun isCellularTransport(): Boolean {
        val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?
        val nc = cm?.getNetworkCapabilities(cm.activeNetwork)
        if (cm != null) {
            return when {
                nc?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) == true -> true
                else -> false
            }
        }
        return false
    }

    override fun hasPotentialForHotspot(): Boolean {
        // Only SIM_STATE_READY gives true. Every other state, listed or not, gives false.
        return when (telephonyManager.simState) {
            TelephonyManager.SIM_STATE_UNKNOWN,
            TelephonyManager.SIM_STATE_ABSENT,
            TelephonyManager.SIM_STATE_PIN_REQUIRED,
            TelephonyManager.SIM_STATE_PUK_REQUIRED,
            TelephonyManager.SIM_STATE_NETWORK_LOCKED -> false

            TelephonyManager.SIM_STATE_READY -> true

            else -> false
        }
    }

    /**
     * This reports whether the Wi-Fi radio is switched on, which can be true while no network is
     * connected.
     */
    override fun isWifiEnabled(): Boolean = wifiManager.isWifiEnabled
}
