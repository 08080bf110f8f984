/*
 * Reports connectivity changes when a broadcast arrives. Each broadcast reads the active network
 * and sends the result two ways: as a tyto internet/connection_changed URL through the dispatcher,
 * and as a NetworkChangeEvent on RxBus. The constructor stores its ContextProvider in the
 * companion, so the static isNetworkConnected check works only after a receiver has been built.
 */
package com.torbevik.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.torbevik.data.RxBus
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher

class NetworkChangeReceiver(private val dispatcher: IActionDispatcher, contentProviderExternal: ContextProvider) : BroadcastReceiver() {

    data class NetworkChangeEvent(val isConnected: Boolean)

    init {
        /**
         * Each new instance overwrites the shared provider, so the most recently built receiver
         * decides which context isNetworkConnected uses.
         */
        contextProvider = contentProviderExternal
    }

    override fun onReceive(context: Context, intent: Intent) {
        dispatchConnectionChanged(isNetworkAvailable(context))
    }

    private fun dispatchConnectionChanged(isConnected: Boolean) {
        // The flag goes into the URL as the text "true" or "false".
        val url = ActivityUrlBuilder("tyto://internet/connection_changed") {
            parameter("is_connected", isConnected.toString())
        }
            .prepare()

        dispatcher.dispatchUrl(url)

        //Rx
        RxBus.publishEventObj(NetworkChangeEvent(isConnected))
    }

    companion object {
        @JvmField
        val CONNECTIVITY_ACTION: String = "android.net.conn.CONNECTIVITY_CHANGE"
        var contextProvider: ContextProvider? = null
        fun isNetworkConnected(): Boolean
        {
            // Returns false when no receiver has been built yet or the provider has no activity
            // context at the moment.
            return  if(contextProvider != null && contextProvider?.activityContext != null)
                isNetworkAvailable(contextProvider?.activityContext!!)
            else
                false
        }


        private fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            // No active network at all counts as disconnected, the same as a network that exists
            // but is not connected.
            return netInfo != null && netInfo.isConnected
        }
    }


}
