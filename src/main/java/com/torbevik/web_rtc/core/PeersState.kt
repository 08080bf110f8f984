/*
 * Holds the list of peer states from a sync reply; the list may be null.
 */
package com.torbevik.web_rtc.core

internal class PeersState {
    var peers: List<PeerState>? = null
}
