/*
 * Turns the chat SDK's socket events into one sealed type, so a when over them can cover every
 * case.
 */
package com.torbevik.feature.chat.domain.core

import com.beldetro.chat.exceptions.BeldeTroException

/** Socket events of the chat SDK. */
sealed class TytoChatSocketState {
    data object Connected : TytoChatSocketState()
    data object Connecting : TytoChatSocketState()
    data object Disconnected : TytoChatSocketState()
    data object FeatureThrottled : TytoChatSocketState()
    /**
     * The SDK's exception may be null here.
     */
    data class ConnectionError(val error: BeldeTroException?) : TytoChatSocketState()
}
