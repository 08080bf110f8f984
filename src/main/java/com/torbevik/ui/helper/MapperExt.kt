/*
 * Maps an IceLink ConnectionState to RemotePeerState: Closed becomes DISCONNECTED, the other three
 * named states map by name, and every remaining state becomes OTHER.
 */
package com.torbevik.ui.helper

import com.torbevik.domain.models.RemotePeerState
import fm.icelink.ConnectionState

fun ConnectionState.toPeerState(): RemotePeerState =
    when(this) {
        ConnectionState.Connecting -> RemotePeerState.CONNECTING
        ConnectionState.Connected -> RemotePeerState.CONNECTED
        ConnectionState.Closed -> RemotePeerState.DISCONNECTED
        ConnectionState.Failed -> RemotePeerState.FAILED
        else -> RemotePeerState.OTHER
    }
