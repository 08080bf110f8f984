/*
 * Publishes a SimStateChangeEvent on RxBus for every broadcast it receives, without reading the
 * intent. The event carries no data. INTENT_FILTER matches the SIM state change action so callers
 * can register this receiver for it.
 */
package com.torbevik.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.torbevik.data.RxBus

class SimStateChangedReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        RxBus.publishEventObj(SimStateChangeEvent())
    }

    class SimStateChangeEvent

    companion object {
        val INTENT_FILTER: IntentFilter = IntentFilter().apply {
            addAction("android.intent.action.SIM_STATE_CHANGED")
        }
    }
}
