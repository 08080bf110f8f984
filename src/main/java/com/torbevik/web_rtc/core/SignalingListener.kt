/*
 * Turns raw socket text into typed messages and routes them to listener callbacks. messageHandler
 * parses each string with a Gson set up with custom deserializers and calls onDataMessage for
 * every parsed message. It then passes received ICE candidates and SDP answers to onIceCandidate
 * and onSdpAnswer, and peer-connected messages to onPeerConnectedToSignaling. Subclasses supply
 * all of these callbacks through the interfaces they implement.
 */
package com.torbevik.web_rtc.core

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.google_webrtc.data.ConnectResponseMessageDataDeserializer
import com.torbevik.web_rtc.google_webrtc.data.ReceivedMessageDataDeserializer
import com.torbevik.web_rtc.google_webrtc.data.SocketMessageDataDeserializer
import com.torbevik.web_rtc.google_webrtc.data.SocketPushMessageDataDeserializer
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.SocketMessagesListener

internal abstract class SignalingListener : ISignalingListener, SocketStateListener, SocketMessagesListener, PeerConnectionListener {

    /**
     * The custom deserializers pick the concrete TytoMessage, MessageData, ConnectOfferData and
     * push payload subclasses, and the type checks in messageHandler depend on that choice.
     */
    private val gson: Gson = GsonBuilder().registerTypeAdapter(
        TytoMessage::class.java, SocketMessageDataDeserializer()
    ).registerTypeAdapter(
        MessageData::class.java, ReceivedMessageDataDeserializer()
    ).registerTypeAdapter(
        ConnectOfferData::class.java, ConnectResponseMessageDataDeserializer()
    ).registerTypeAdapter(PushTytoMessageData::class.java, SocketPushMessageDataDeserializer())
    .create()

    /**
     * Empty strings are skipped. A parse or handler error is logged and swallowed, so one bad
     * message does not stop the ones after it.
     */
    val messageHandler: (String) -> Unit = { message ->
        TytoLogger.i(TytoModule.NativeWebRtc, "Received message$message")
        if (message.isNotEmpty()) {
            try {
                val signalDataReceived = gson.fromJson(message, TytoMessage::class.java)
                if (signalDataReceived != null) {
                    // onDataMessage sees every parsed message first, including the types that are
                    // routed again below.
                    onDataMessage(signalDataReceived)
                    // The two checks are independent; a message that matches neither gets only
                    // onDataMessage.
                    if (signalDataReceived is TytoReceivedMessage) {
                        handleDataMessage(signalDataReceived)
                    }
                    if (signalDataReceived is PeerConnectedTytoMessage) {
                        handleConnectedMessage(signalDataReceived)
                    }
                }
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.NativeWebRtc, "Handle message error-$e", e)
            }
        }
    }


    private fun handleConnectedMessage(tytoMessage: TytoMessage){
        // A message without a sender is dropped without a callback.
        tytoMessage.from?.let { peerId ->
            onPeerConnectedToSignaling(peerId)
        }
    }

    private fun handleDataMessage(tytoMessage: TytoReceivedMessage) {
        // data holds one object, so at most one of these callbacks fires; other payloads, such as
        // connect replies, are not routed here.
        if (tytoMessage.data is IceCandidateMessageData) {
            TytoLogger.d(
                TytoModule.NativeWebRtc,
                "Ice Candidate received: SenderClientId=${tytoMessage.from}"
            )


            onIceCandidate(tytoMessage)

        }
        if (tytoMessage.data is SDPAnswerMessageData) {
            TytoLogger.d(
                TytoModule.NativeWebRtc,
                "SDPAnswerMessageData=${tytoMessage.from}"
            )
            onSdpAnswer(tytoMessage)
        }
    }

}
