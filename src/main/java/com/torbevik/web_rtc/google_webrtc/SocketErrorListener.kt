/*
 * Receives the TytoMessageError when a signaling message fails.
 */
package com.torbevik.web_rtc.google_webrtc

import com.torbevik.web_rtc.core.TytoMessageError

interface SocketErrorListener {
    fun onError(error: TytoMessageError)
}
