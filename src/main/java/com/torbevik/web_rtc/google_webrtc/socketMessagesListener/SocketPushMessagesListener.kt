/*
 * Checks that a push socket message is a PushTytoMessage, then acts on its data. Action URLs are
 * passed one at a time to the action dispatcher, and TytoAddedToBeldeTroMessageData starts the
 * application's chat connector.
 */
package com.torbevik.web_rtc.google_webrtc.socketMessagesListener

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.web_rtc.core.PushTytoMessage
import com.torbevik.web_rtc.core.PushUaActionsMessageData
import com.torbevik.web_rtc.core.TytoAddedToBeldeTroMessageData
import com.torbevik.web_rtc.core.TytoMessage

/**
 * Handles push messages by dispatching action URLs, or by connecting chat when the data is
 * TytoAddedToBeldeTroMessageData.
 */
class SocketPushMessagesListener(private val settingsManager: SettingsManager,
                                 private val actionDispatcher: IActionDispatcher,
                                 private val tytoBus: TytoBus) : SocketMessagesListener {
    override fun messageKey(): List<String> = listOf("push")

    override fun onDataMessage(tytoMessage: TytoMessage) {
        TytoLogger.i(TytoModule.NativeWebRtc, "SocketPushMessagesListener onDataMessage $tytoMessage")
        // A message of the wrong type is logged as an error and dropped, because the data checks
        // below need a PushTytoMessage.
        if(tytoMessage !is PushTytoMessage){
            TytoLogger.e(TytoModule.NativeWebRtc, "SocketPushMessagesListener onDataMessage return wrong type$tytoMessage")
            return
        }
        // A null actionUrls list is skipped without logging; an empty list logs its receipt but
        // dispatches nothing.
        if (tytoMessage.data is PushUaActionsMessageData) {
            (tytoMessage.data as PushUaActionsMessageData).actionUrls?.let { actionUrls ->
                TytoLogger.i(TytoModule.NativeWebRtc, "SocketPushMessagesListener PushUaActionsMessageData received")
                // URLs are dispatched in list order, with one dispatchUrl call for each.
                actionUrls.asSequence().forEach {
                    actionDispatcher.dispatchUrl(it)
                }
            }
        }

        // This check is independent of the action branch above and reaches the chat controller
        // through the global application instance.
        if (tytoMessage.data is TytoAddedToBeldeTroMessageData) {
            TorbeVikApplication.instance.chatController.chatConnector.connect()
        }
    }

    data class PushPairedDeviceIdentifiereDataEvent(
        val pairedDeviceIdentifier: String,
        var conferenceStarted: Boolean = false)
}
