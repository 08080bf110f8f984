/*
 * Callback run with the sender's identifier when a peer connects to signaling.
 */
package com.torbevik.web_rtc.core

interface PeerConnectionListener {
    fun onPeerConnectedToSignaling(deviceIdentifier: String)
}
