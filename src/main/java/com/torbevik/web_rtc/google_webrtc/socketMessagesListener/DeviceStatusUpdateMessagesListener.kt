/*
 * Handles peer_update and peer_connected socket messages. When the message is a
 * PeerConnectedTytoMessage, the peer's reported state is copied onto the stored device with the
 * same messagingIdentifier, that device is marked available on the socket, and a PeerUpdateEvent
 * is published for the sender.
 */
package com.torbevik.web_rtc.google_webrtc.socketMessagesListener

import com.torbevik.data.RxBus
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.PeerUpdateEvent
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.core.PeerConnectedTytoMessage
import com.torbevik.web_rtc.core.TytoMessage

class DeviceStatusUpdateMessagesListener(val dataStore: DataStore) : SocketMessagesListener {
    override fun messageKey(): List<String> = listOf("peer_update", "peer_connected")

    override fun onDataMessage(tytoMessage: TytoMessage) {
        // Any other TytoMessage type is only logged: no device changes and no event is published.
        if (tytoMessage is PeerConnectedTytoMessage) {
            val device = dataStore.devices.firstOrNull { device -> device.messagingIdentifier == tytoMessage.from }
            if (device != null) {
                // Missing state fields fall back to an empty string or false, so a message without
                // state overwrites what an earlier message set.
                device.allowedUa = tytoMessage.data?.state?.allowedUa ?: ""
                device.visitId = tytoMessage.data?.state?.visitId ?: ""
                device.inExam = tytoMessage.data?.state?.inExam ?: false
                device.isAvailableOnSocket = true
            } else {
                TytoLogger.d(TytoModule.NativeWebRtc, "DeviceStatusUpdateMessagesListener device  ${tytoMessage.from} not found")
            }

            // Published whether or not a device matched; a null sender is replaced by an empty
            // identifier.
            RxBus.publishEventObj(PeerUpdateEvent(tytoMessage.from ?: ""))
        }
        TytoLogger.d(TytoModule.NativeWebRtc, "DeviceStatusUpdateMessagesListener onDataMessage $tytoMessage")
    }
}
