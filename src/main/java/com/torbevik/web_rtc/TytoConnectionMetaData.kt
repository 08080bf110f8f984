/*
 * Tracks one connection's last state and whether it ever reached Connected. shouldUpdateApp
 * decides from both, and always answers false while enabled is off.
 */
package com.torbevik.web_rtc

import fm.icelink.ConnectionState

class TytoConnectionMetaData(val myConnectionId: String) {

    var enabled: Boolean = true
    var wasConnectionConnected: Boolean = false
    var myLastState: ConnectionState = ConnectionState.New

    fun setLatState(c: ConnectionState) {
        myLastState = c
        wasConnectionConnected = wasConnectionConnected || (c == ConnectionState.Connected)
    }

    fun shouldUpdateApp(): Boolean {
        if (!enabled)
            return false
        if (wasConnectionConnected)
            return true
        // This is reached only before any Connected state: New, Initializing, Connecting or
        // Connected pass, so a first Failed state gives false.
        return myLastState == ConnectionState.New || myLastState == ConnectionState.Initializing || myLastState == ConnectionState.Connecting || myLastState == ConnectionState.Connected
    }
}
