/*
 * Picks the MessageData subclass for an incoming JSON object from its "kind" string and hands the
 * same object back to Gson's context to be read as that subclass. A missing kind or any kind
 * outside the three listed yields null instead of an error, so callers must handle null.
 */
package com.torbevik.web_rtc.google_webrtc.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torbevik.web_rtc.core.ConnectOfferResponseMessageData
import com.torbevik.web_rtc.core.IceCandidateMessageData
import com.torbevik.web_rtc.core.MessageData
import com.torbevik.web_rtc.core.SDPAnswerMessageData
import java.lang.reflect.Type

class ReceivedMessageDataDeserializer : JsonDeserializer<MessageData?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MessageData? {
        val jsonObject = json as JsonObject
        val kind = jsonObject["kind"]

        if (kind != null) {
            when (kind.asString) {
                "connect_offer.response" -> {
                    // Passing the concrete class rather than MessageData means Gson does not call
                    // this deserializer again for the same object, as long as it is registered
                    // only for MessageData.
                    return context.deserialize(jsonObject, ConnectOfferResponseMessageData::class.java)
                }
                "sdp_answer" -> {
                    return context.deserialize(jsonObject, SDPAnswerMessageData::class.java)
                }
                "ice_candidate" -> {
                    return context.deserialize(jsonObject, IceCandidateMessageData::class.java)
                }
                else -> {
                    return null
                }
            }
        }
        return null
    }
}
