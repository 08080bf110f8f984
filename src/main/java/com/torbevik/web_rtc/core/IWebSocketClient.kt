/*
 * Low-level socket: connect with a messaging token, send raw strings, disconnect; isOpen may be
 * null.
 */
package com.torbevik.web_rtc.core

internal interface IWebSocketClient {
    fun send(message: String?)
    fun connect(messagingToken: String)
    fun disconnect()

    val isOpen: Boolean?
}
