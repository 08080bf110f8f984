/*
 * An event type that carries only the rejecting peer's messagingIdentifier string.
 */
package com.torbevik.domain.device

class PeerRejectedConnectionEvent(val messagingIdentifier: String)
