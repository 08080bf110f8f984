/*
 * Message saying that a peer is connected, with that peer's state held in data.
 */
package com.torbevik.web_rtc.core

internal class PeerConnectedTytoMessage : TytoMessage() {
    var data: PeerConnectedState? = null
}
