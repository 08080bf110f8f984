/*
 * Converts a JSON object into a ConnectOfferData by reading its "answer" string and matching it
 * against each ConnectAnswer constant's value, leaving answer untouched when the key is absent.
 */
package com.torbevik.web_rtc.google_webrtc.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torbevik.web_rtc.core.ConnectAnswer
import com.torbevik.web_rtc.core.ConnectOfferData
import java.lang.reflect.Type

internal class ConnectResponseMessageDataDeserializer : JsonDeserializer<ConnectOfferData> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ConnectOfferData {
        // The input must be a JSON object; any other element makes this cast throw.
        val jsonObj: JsonObject = json as JsonObject

        val offerData: ConnectOfferData = ConnectOfferData()

        val insideData = jsonObj.get("answer")

        if (insideData != null) {
            val answerValue: String? = insideData.asString

            if (answerValue != null) {
                // When no constant's value equals the string, answer becomes null rather than
                // keeping its default.
                offerData.answer = ConnectAnswer.values().firstOrNull { it.value == answerValue }
            }
        }

        return offerData

    }

}
