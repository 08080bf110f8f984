/*
 * Lifecycle of the signaling socket; only CONNECTED counts as open.
 */
package com.torbevik.web_rtc.core

enum class WebSocketConnectionState {
    CLOSED,
    CONNECTING,
    CONNECTED,
    CLOSING,
    FAILED
}
