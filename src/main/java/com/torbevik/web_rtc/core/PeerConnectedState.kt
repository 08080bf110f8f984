/*
 * Wraps the current state of a peer reported as connected; it is null until set.
 */
package com.torbevik.web_rtc.core

internal class PeerConnectedState {
    var state: PeerCurrentState? = null
}
