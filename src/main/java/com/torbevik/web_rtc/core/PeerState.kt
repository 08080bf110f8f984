package com.torbevik.web_rtc.core

/**
 * One peer of a sync response: id is the peer's messaging identifier.
 */
internal class PeerState {
    var id: String? = null
    var state: PeerCurrentState? = null
}
