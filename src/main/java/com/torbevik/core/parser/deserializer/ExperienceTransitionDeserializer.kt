/*
 * Maps a chat transition JSON object to the ChatTransition subtype named by its "type" string:
 * delay, device_status or action_button. Fields that are missing get defaults or are left null. A
 * null element, a missing type or an unrecognised type all yield ChatTransition.Unknown.
 */
package com.torbevik.core.parser.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torbevik.ui.device.CheckupState
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.onboarding.experience.model.ChatTransition
import java.lang.reflect.Type

/**
 * Deserializes a chat transition json to the supported object
 * Delay Example: {
 *     "type": "delay",
 *     "time": "1000"
 *}
 * Device Status Example: {
 *     "type": "device_status",
 *        "state" : {
 *          "isDeviceConnected": false,
 *          "checkupType": "DOCUMENT"
 *     }
 *}
 * */
class ExperienceTransitionDeserializer : JsonDeserializer<ChatTransition> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ChatTransition {
        // Shadows the parameter. A non-object element makes asJsonObject throw rather than fall
        // through to Unknown.
        val json = json?.asJsonObject
        val type = json?.get("type")?.asString
        if (json != null && type != null) {
            // For "delay", a time of "1000" becomes 1000L and an absent time becomes 2000L. A
            // non-numeric time throws NumberFormatException.
            return when (type) {
                "delay" -> ChatTransition.Delay(
                    time = json.get("time")?.asString?.toLong() ?: 2000
                )

                "device_status" -> {
                    val state = json.get("state")?.asJsonObject
                    val isDeviceConnected = state?.get("isDeviceConnected")?.asBoolean
                    // valueOf needs the exact constant name, such as "DOCUMENT". Any other name
                    // throws IllegalArgumentException, which is not caught here.
                    val checkupType = state?.get("checkupType")?.asString?.let { CheckupType.valueOf(it) }
                    val checkupState = state?.get("checkupState")?.asString?.let { CheckupState.valueOf(it) }
                    // Without a "state" object, all four DeviceStatus values are null.
                    ChatTransition.DeviceStatus(isDeviceConnected, checkupType, checkupState, state?.get("isRecording")?.asBoolean)
                }

                "action_button" -> ChatTransition.ActionButton(
                    actionText = json.get("actionText")?.asString ?: "",
                    responseText = json.get("responseText")?.asString ?: ""

                )

                else -> ChatTransition.Unknown
            }
        }
        return ChatTransition.Unknown
    }
}
