/*
 * Reacts to a disconnect socket message, whatever its content, by publishing a
 * MainActivity.LogOutEvent with a fixed reason text on RxBus.
 */
package com.torbevik.web_rtc.google_webrtc.socketMessagesListener

import com.torbevik.data.RxBus
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.main.MainActivity
import com.torbevik.web_rtc.core.TytoMessage

class DisconnectFromMSMessagesListener(val userRepository: UserRepository): SocketMessagesListener {
    override fun messageKey(): List<String> = listOf("disconnect")

    override fun onDataMessage(tytoMessage: TytoMessage) {
        TytoLogger.i(TytoModule.NativeWebRtc, "DisconnectFromMSMessagesListener checking if session expired")
        // The message itself is not inspected, so every disconnect leads to this event.
        RxBus.publishEventObj(MainActivity.LogOutEvent("Received disconnect from MS. LOGOUT"))
    }

}
