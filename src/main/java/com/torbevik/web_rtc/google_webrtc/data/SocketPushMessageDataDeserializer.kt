/*
 * Maps a push payload to a PushTytoMessageData subclass chosen by its "code" field, not "kind",
 * and lets Gson's context fill that subclass from the same object. Exactly four codes are
 * recognised; any other code, or no code, yields null.
 */
package com.torbevik.web_rtc.google_webrtc.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torbevik.web_rtc.core.PushDevicesUpdatedMessageData
import com.torbevik.web_rtc.core.PushParingTytoMessageData
import com.torbevik.web_rtc.core.PushTytoMessageData
import com.torbevik.web_rtc.core.PushUaActionsMessageData
import com.torbevik.web_rtc.core.TytoAddedToBeldeTroMessageData
import java.lang.reflect.Type

class SocketPushMessageDataDeserializer : JsonDeserializer<PushTytoMessageData?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PushTytoMessageData? {
        val jsonObject = json as JsonObject
        // The local is named kind but reads "code", so a payload carrying only "kind" returns
        // null.
        val kind = jsonObject["code"]

        if (kind != null) {
            // Codes match exactly: {"code":"DEVICE_PAIRING_COMPLETION"} becomes
            // PushParingTytoMessageData, while the lowercase form returns null.
            when (kind.asString) {
                "UA_PERFORM_ACTION" -> {
                    return context.deserialize(jsonObject, PushUaActionsMessageData::class.java)
                }
                "USER_DEVICES_UPDATED" -> {
                    return context.deserialize(jsonObject, PushDevicesUpdatedMessageData::class.java)
                }
                "DEVICE_PAIRING_COMPLETION" -> {
                    return context.deserialize(jsonObject, PushParingTytoMessageData::class.java)
                }
                "ADDED_TO_COMET_CHAT" -> {
                    return context.deserialize(jsonObject, TytoAddedToBeldeTroMessageData::class.java)
                }
                else -> {
                    return null
                }
            }
        }
        return null
    }
}
