package com.torbevik.feature.chat.domain.core

import com.torbevik.feature.chat.data.TytoChatAuthResponse
import io.reactivex.Observable
import java.util.Optional

/** Connects the chat SDK with the credentials from the backend and reports how far it got. */
interface TytoChatConnector {
    val stateObservable: Observable<TytoChatConnectorState>
    val state: TytoChatConnectorState
    val currentAuthInfo: TytoChatAuthResponse?
    val currentAuthInfoObservable: Observable<Optional<TytoChatAuthResponse>>

    fun connect()
    fun disconnect()
}
