/*
 * Reports network connectivity to analytics and forwards Wi-Fi and location toggles to RxBus.
 * perform first logs the current connection once, then registers three receivers on the
 * Application. A connectivity change reruns updateNetworkState with the active network, while
 * Wi-Fi state and location mode changes publish WifiEnableChangeEvent and
 * LocationEnableChangeEvent with freshly read flags. updateNetworkState reduces a NetworkInfo to
 * an online or offline state and a WIFI, WWAN or NON type, adds the current screen name when one
 * is available and logs one analytics event.
 */
package com.torbevik.initializer

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import com.torbevik.TorbeVikApplication
import com.torbevik.data.LocationEnableChangeEvent
import com.torbevik.data.RxBus
import com.torbevik.data.WifiEnableChangeEvent
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class NetworkConnectivityInitializer(
    private val application: Application,
    private val analyticsReporter: AnalyticsEventsManager,
    private val wifiManager: WifiManager,
    private val platformDelegate: PlatformDelegate
): Initializer {

    companion object {
        private const val FB_NETWORK_STATE = "network_state"
        private const val FB_NETWORK_ONLINE = "online"
        private const val FB_NETWORK_OFFLINE = "offline"
        private const val FB_NETWORK_TYPE = "network_type"
        private const val FB_NETWORK_WIFI = "WIFI"
        private const val FB_NETWORK_WWAN = "WWAN"
        private const val FB_NETWORK_NON = "NON"

        /**
         * Event name under which every connectivity change is sent to analyticsReporter.logEvent.
         */
        private const val FB_NETWORK_EVENT = "r"
    }

    override fun perform() {
        setUpInitialNetworkState(application)

        application.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val connectivityManager =
                    application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                // A null active network still reaches updateNetworkState here, so losing
                // connectivity is logged as offline.
                if (connectivityManager != null) {
                    updateNetworkState(connectivityManager.activeNetworkInfo)
                }
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        application.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                RxBus.publishEventObj(WifiEnableChangeEvent(wifiManager.isWifiEnabled))
            }
        }, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))

        application.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                RxBus.publishEventObj(LocationEnableChangeEvent(platformDelegate.isLocationEnabled()))
            }
        }, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
    }

    private fun setUpInitialNetworkState(application: Application) {
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // At startup nothing is logged when there is no active network; only the connectivity
        // receiver reports an offline state.
        if (activeNetworkInfo != null) {
            updateNetworkState(activeNetworkInfo)
        }
    }

    /**
     * NetworkInfo, its type constants and WifiManager.connectionInfo are deprecated platform APIs,
     * hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun updateNetworkState(networkInfo: NetworkInfo?) {
        val connected = networkInfo?.state == NetworkInfo.State.CONNECTED
        var networkType = FB_NETWORK_NON
        var ssidName = ""

        // Only a CONNECTED state counts as online; a connected transport that is neither Wi-Fi nor
        // mobile stays online with type NON.
        if (connected) {
            val networkTypeState = networkInfo?.type
            if (networkTypeState != null && networkTypeState == ConnectivityManager.TYPE_WIFI) {
                networkType = FB_NETWORK_WIFI

                // All double-quote characters are removed from the SSID; the result only goes into
                // the debug log below, not into the analytics event.
                ssidName = wifiManager.connectionInfo.ssid
                    .filter { it != '"' }
                    .fold(StringBuilder()) { acc, c -> acc.append(c) }
                    .toString()
            } else if (networkTypeState != null && networkTypeState == ConnectivityManager.TYPE_MOBILE) {
                networkType = FB_NETWORK_WWAN
            }
        }

        TytoLogger.d(
            TytoModule.TytoModuleNetwork,
            "NetworkConnectivityInitializer.kt:updateNetworkState() Network state changed: $connected ssidName=$ssidName"
        )

        // Example: a connected Wi-Fi network yields network_state=online and network_type=WIFI,
        // while a null NetworkInfo yields offline and NON.
        val eventParams = HashMap<String, String>()
        eventParams[FB_NETWORK_STATE] = if (connected) FB_NETWORK_ONLINE else FB_NETWORK_OFFLINE
        eventParams[FB_NETWORK_TYPE] = networkType

        // screen_name is added only when the current activity implements
        // AnalyticsScreenNameProvider and returns a non-null name.
        val activityContext = TorbeVikApplication.instance.contextProvider.activityContext
        if (activityContext != null && activityContext is AnalyticsScreenNameProvider) {
            val screenName = activityContext.getAnalyticsScreenName()
            if (screenName != null) {
                eventParams["screen_name"] = screenName.value
            }
        }

        analyticsReporter.logEvent(FB_NETWORK_EVENT, eventParams)
    }
}
