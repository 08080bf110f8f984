/*
 * An event type that carries only the approving peer's messagingIdentifier string.
 */
package com.torbevik.domain.device

class PeerApproveConnectionEvent(val messagingIdentifier: String)
