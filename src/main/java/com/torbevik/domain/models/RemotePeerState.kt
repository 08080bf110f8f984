/*
 * Lists five connection states of a remote peer, including FAILED and OTHER.
 */
package com.torbevik.domain.models

enum class RemotePeerState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    FAILED,
    OTHER
}
