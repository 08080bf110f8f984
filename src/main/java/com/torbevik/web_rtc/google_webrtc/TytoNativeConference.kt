package com.torbevik.web_rtc.google_webrtc

import org.webrtc.PeerConnection

/**
 * NEW, CONNECTING and CONNECTED count as valid; CLOSED, FAILED and DISCONNECTED do not.
 */
internal fun PeerConnection.hasValidState(): Boolean {
    val state = connectionState()
    return state !== PeerConnection.PeerConnectionState.CLOSED &&
            state !== PeerConnection.PeerConnectionState.FAILED &&
            state !== PeerConnection.PeerConnectionState.DISCONNECTED
}
