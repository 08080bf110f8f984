/*
 * Callbacks for the socket lifecycle: connected, closed, failed to connect, or an exception.
 */
package com.torbevik.web_rtc.core

internal interface SocketStateListener {
    fun onConnected()
    fun onException(exception: Exception)
    fun onClosed()
    fun onFailToConnect()
}
