/*
 * Rebuilds the devices' socket state from a sync.response. Signaling state is first cleared for
 * the store. Then each listed peer's state is copied onto the device whose messagingIdentifier
 * equals the peer id, and that device is marked available. A single PeerUpdateEvent follows.
 */
package com.torbevik.web_rtc.google_webrtc.socketMessagesListener

import com.torbevik.data.RxBus
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.data_store.clearDevicesSignalingState
import com.torbevik.domain.device.PeerUpdateEvent
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.core.SyncResponseTytoMessage
import com.torbevik.web_rtc.core.TytoMessage

class SyncDevicesMessagesListener(val dataStore: DataStore) : SocketMessagesListener {
    override fun messageKey(): List<String> = listOf("sync.response")

    override fun onDataMessage(tytoMessage: TytoMessage) {
        if(tytoMessage !is SyncResponseTytoMessage){
            TytoLogger.e(TytoModule.NativeWebRtc, "SyncDevicesMessagesListener return onDataMessage $tytoMessage")
            return
        }

        // Runs before the loop, so the peers list overwrites the cleared state and not the
        // reverse; devices missing from the list keep only what the clear leaves.
        dataStore.clearDevicesSignalingState()
        TytoLogger.i(TytoModule.NativeWebRtc, "SyncDevicesMessagesListener onDataMessage $tytoMessage")
        // A null data or peers list skips the loop and leaves only the cleared state; peers with
        // no matching device are ignored.
        tytoMessage.data?.peers?.forEach {
            // it.id - messagingIdentifier
            val device =
                dataStore.devices.firstOrNull { device -> device.messagingIdentifier == it.id }
            if (device != null) {
                device.allowedUa = it.state?.allowedUa ?: ""
                device.visitId = it.state?.visitId ?: ""
                device.inExam = it.state?.inExam ?: false
                device.isAvailableOnSocket = true
            }
        }
        RxBus.publishEventObj(PeerUpdateEvent(""))
    }
}
