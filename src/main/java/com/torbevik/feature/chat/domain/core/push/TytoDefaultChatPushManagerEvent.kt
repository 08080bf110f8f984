/*
 * Maps the EVENT_CODE push value to a chat event. fromCode needs an exact match and returns null
 * for unknown or null codes.
 */
package com.torbevik.feature.chat.domain.core.push

internal enum class TytoDefaultChatPushManagerEvent(val code: String) {
    ADDED_TO_COMET_CHAT("ADDED_TO_COMET_CHAT"),
    CHAT_NOTIFICATION("CHAT_NOTIFICATION");

    companion object {
        fun fromCode(code: String?): TytoDefaultChatPushManagerEvent? {
            return entries.firstOrNull { it.code == code }
        }
    }
}
