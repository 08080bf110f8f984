package com.torbevik.domain.device

/**
 * Published when the signalling server reports a change of the device peers; from is the id of
 * the peer that changed, or empty when the whole list was synced.
 */
class PeerUpdateEvent(val from: String)
