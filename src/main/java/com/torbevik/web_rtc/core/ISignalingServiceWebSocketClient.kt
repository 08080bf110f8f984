/*
 * Contract for a signaling socket client. Callers register listeners, connect, and then send data
 * messages. The reply to each message goes to its own listener within a timeout, and every
 * incoming message is also streamed through messages.
 */
package com.torbevik.web_rtc.core

import com.torbevik.web_rtc.google_webrtc.SocketMessageListener
import com.torbevik.web_rtc.google_webrtc.messages.TytoSocketServerDataMessage
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.SocketMessagesListener
import io.reactivex.Observable

interface ISignalingServiceWebSocketClient {
    fun setSignalingListener(signalingListener: ISignalingListener)
    fun removeSignalingListener(signalingListener: ISignalingListener)
    fun setPeerConnectionListener(peerConnectionListener: PeerConnectionListener)
    fun addSocketMessagesListener(socketMessagesListener: SocketMessagesListener)

    /**
     * timeOut defaults to 4000 through SOCKET_RESPONSE_DELAY_MILLIS; any other value must be
     * passed on each call.
     */
    fun sendMessageInSocket(
        dataMessage: TytoSocketServerDataMessage,
        messageListener: SocketMessageListener<TytoMessage>,
        timeOut: Long = SOCKET_RESPONSE_DELAY_MILLIS
    )

    val isOpen: Boolean

    fun connect()
    fun disconnect()
    val messages: Observable<TytoMessage>

    /**
     * This default of 1000 is a separate literal and is not tied to SOCKET_RESPONSE_DELAY_MILLIS.
     */
    fun executeTaskOnExecutorService(runnable: Runnable, timeOut: Long = 1000)
}
/**
 * Private to this file, so only the default of sendMessageInSocket refers to it.
 */
private const val SOCKET_RESPONSE_DELAY_MILLIS = 4000L
