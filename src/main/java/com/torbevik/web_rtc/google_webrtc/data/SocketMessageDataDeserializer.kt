/*
 * Maps a socket JSON object to a TytoMessage subclass chosen by its "kind" string, then lets
 * Gson's context fill that subclass from the same object. Several kinds share a class:
 * "ping.response", "message.response" and "peer_disconnected" all become TytoMessageResponse, and
 * "peer_update" and "peer_connected" both become PeerConnectedTytoMessage. A missing or unlisted
 * kind returns null, so callers must expect null for messages they do not handle.
 */
package com.torbevik.web_rtc.google_webrtc.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torbevik.web_rtc.core.DisconnectTytoMessage
import com.torbevik.web_rtc.core.PeerConnectedTytoMessage
import com.torbevik.web_rtc.core.PushTytoMessage
import com.torbevik.web_rtc.core.SyncResponseTytoMessage
import com.torbevik.web_rtc.core.TytoMessage
import com.torbevik.web_rtc.core.TytoMessageResponse
import com.torbevik.web_rtc.core.TytoReceivedMessage
import java.lang.reflect.Type

class SocketMessageDataDeserializer : JsonDeserializer<TytoMessage?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TytoMessage? {
        // Any element other than a JSON object makes this cast throw.
        val jsonObject = json as JsonObject
        val kind = jsonObject["kind"]

        if (kind != null) {
            // Matching is exact and case-sensitive: {"kind":"ping.response"} becomes a
            // TytoMessageResponse, while "PING.RESPONSE" or a number such as 5 (read as "5") falls
            // through to null.
            when (kind.asString) {
                "sync.response" -> {
                    return context.deserialize(jsonObject, SyncResponseTytoMessage::class.java)
                }
                "ping.response" -> {
                    return context.deserialize(jsonObject, TytoMessageResponse::class.java)
                }
                "message.response" -> {
                    return context.deserialize(jsonObject, TytoMessageResponse::class.java)
                }
                "message" -> {
                    return context.deserialize(jsonObject, TytoReceivedMessage::class.java)
                }
                "push" -> {
                    return context.deserialize(jsonObject, PushTytoMessage::class.java)
                }
                "disconnect" -> {
                    return context.deserialize(jsonObject, DisconnectTytoMessage::class.java)
                }
                "peer_update" -> {
                    return context.deserialize(jsonObject, PeerConnectedTytoMessage::class.java)
                }
                "peer_connected" -> {
                    return context.deserialize(jsonObject, PeerConnectedTytoMessage::class.java)
                }
                "peer_disconnected" -> {
                    return context.deserialize(jsonObject, TytoMessageResponse::class.java)
                }
                else -> {
                    return null
                }
            }
        }
        return null
    }
}
