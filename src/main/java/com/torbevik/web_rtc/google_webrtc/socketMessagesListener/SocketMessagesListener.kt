/*
 * Listener contract: messageKey returns the keys served, and onDataMessage receives the parsed
 * message.
 */
package com.torbevik.web_rtc.google_webrtc.socketMessagesListener

import com.torbevik.web_rtc.core.TytoMessage

interface SocketMessagesListener {
    fun messageKey() : List<String>

    fun onDataMessage(tytoMessage: TytoMessage)

}
