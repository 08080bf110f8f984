/*
 * Turns a peer's reply to a connect offer into a connection event. For a TytoReceivedMessage from
 * a known device whose data is ConnectOfferResponseMessageData, the answer decides whether a
 * PeerApproveConnectionEvent or a PeerRejectedConnectionEvent is published on RxBus. A Blocked
 * answer also records rejection codes on the stored device before the event is sent. Every message
 * is logged at the end, whichever path it took.
 */
package com.torbevik.web_rtc.google_webrtc.socketMessagesListener

import com.torbevik.data.RxBus
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.PeerApproveConnectionEvent
import com.torbevik.domain.device.PeerRejectedConnectionEvent
import com.torbevik.domain.models.DeviceConstants
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.core.ConnectAnswer
import com.torbevik.web_rtc.core.ConnectOfferResponseMessageData
import com.torbevik.web_rtc.core.TytoMessage
import com.torbevik.web_rtc.core.TytoReceivedMessage

class SocketMessageListener(val dataStore: DataStore) : SocketMessagesListener {
    override fun messageKey(): List<String> = listOf("message")

    override fun onDataMessage(tytoMessage: TytoMessage) {
        if (tytoMessage is TytoReceivedMessage) {
            val device =
                dataStore.devices.firstOrNull { device -> device.messagingIdentifier == tytoMessage.from }

            // A sender with no matching device, any other data type, or a null answer publishes
            // nothing; the message is only logged.
            if (device != null) {
                val data = tytoMessage.data
                if (data is ConnectOfferResponseMessageData) {
                    data.data?.answer?.let { answer ->
                        when (answer) {
                            ConnectAnswer.Blocked -> {
                                // Set before publishing, so subscribers that read the device when
                                // handling the rejection event see these DeviceConstants values.
                                device.lastHttpStatus = DeviceConstants.TD_REJECTED_WITH_USER_ACTION_STATUS
                                device.errorCode = DeviceConstants.TD_REJECTED_WITH_USER_ACTION_BLOCK
                                RxBus.publishEventObj(
                                    PeerRejectedConnectionEvent(
                                        tytoMessage.from ?: ""
                                    )
                                )
                            }
                            ConnectAnswer.Accept -> RxBus.publishEventObj(
                                PeerApproveConnectionEvent(
                                    tytoMessage.from ?: ""
                                )
                            )
                            else -> RxBus.publishEventObj(PeerRejectedConnectionEvent(tytoMessage.from ?: ""))
                        }
                    }
                }
            }
        }
        TytoLogger.d(TytoModule.NativeWebRtc, "SocketMessageListener onDataMessage $tytoMessage")
    }


}
