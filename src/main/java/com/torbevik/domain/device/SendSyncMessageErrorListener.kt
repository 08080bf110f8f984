/*
 * Reports a socket error raised by a sync message send by writing it to the WebRTC error log.
 */
package com.torbevik.domain.device

import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.core.TytoMessageError
import com.torbevik.web_rtc.google_webrtc.SocketErrorListener

class SendSyncMessageErrorListener : SocketErrorListener {
    override fun onError(error: TytoMessageError) {
        TytoLogger.e(TytoModule.NativeWebRtc, "DeviceManagerImpl sendSyncMessage Error-$error")
    }
}
