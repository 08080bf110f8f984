package com.belsavex.bluetooth

import com.belsavex.logger.Logger
import java.util.Calendar
import java.util.Date

internal class BtDiscoveryErrorMonitor {
    private var discoveryStartTime: Date? = null
    /**
     * A stop without a matching start only logs; the start time is cleared after each stop, so a
     * repeated stop also logs.
     */
    fun onClassicDiscoveryStop() {
        // If classic discovery stops within a second after it started, bluetooth is reset.

        // Calculate discovery time length
        if (discoveryStartTime == null) {
            Logger.logVerbose("[E] BtServerErrorMonitor:: onClassicDiscoveryStop call without onClassicDiscoveryStart!")
            return
        }
        val discoveryEndTime = Calendar.getInstance().time
        val diffInMilis = discoveryEndTime.time - discoveryStartTime!!.time
        // Only under a full second triggers the reset: stopping 400 ms after start resets, 1000 ms
        // does not.
        if (diffInMilis < 1000) {
            Logger.logVerbose("BtServerErrorMonitor:: discovery stopped within a second after start. Resetting bt")
            BtMan.ResetBluetooth()
        }

        // Reset discovery time
        discoveryStartTime = null
    }

    /**
     * A second start before a stop overwrites the first, so timing uses the latest start.
     */
    fun onClassicDiscoveryStart() {
        // Note down the discovery start time
        discoveryStartTime = Calendar.getInstance().time
    }
}
