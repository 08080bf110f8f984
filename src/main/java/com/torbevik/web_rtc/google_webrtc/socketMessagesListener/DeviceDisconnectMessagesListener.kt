/*
 * Handles a peer_disconnected socket message by clearing the session fields of the stored device
 * whose messagingIdentifier matches the sender, marking it unavailable on the socket, and then
 * publishing a PeerUpdateEvent.
 */
package com.torbevik.web_rtc.google_webrtc.socketMessagesListener

import com.torbevik.data.RxBus
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.PeerUpdateEvent
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.core.TytoMessage

class DeviceDisconnectMessagesListener(val dataStore: DataStore) : SocketMessagesListener {
    override fun messageKey(): List<String> = listOf("peer_disconnected")

    override fun onDataMessage(tytoMessage: TytoMessage) {
        // When no device matches, the safe calls below skip every reset, but the update event is
        // still published.
        val device = dataStore.devices.firstOrNull { device -> device.messagingIdentifier == tytoMessage.from }
        device?.allowedUa = ""
        device?.visitId = ""
        device?.inExam = false
        device?.isAvailableOnSocket = false
        TytoLogger.d(TytoModule.NativeWebRtc, "DeviceDisconnectMessagesListener onDataMessage $tytoMessage")
        RxBus.publishEventObj(PeerUpdateEvent(""))
    }
}
