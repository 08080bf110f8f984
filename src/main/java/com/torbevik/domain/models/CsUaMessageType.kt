/*
 * Three message kinds plus NONE. fromString maps incoming type text to a constant and never
 * returns null.
 */
package com.torbevik.domain.models

enum class CsUaMessageType {
    CS_UA_STATUS,
    CS_UA_EXTERNAL_DEVICE_COMMAND,
    CS_UA_ONLINE_TIPS_COMMAND,

    NONE;

    companion object {
        fun fromString(value: String?): CsUaMessageType {
            // Matching runs on the uppercased input, so "cs_ua_status" returns CS_UA_STATUS. Null
            // or unmatched text returns NONE.
            return when (value?.uppercase()) {
                CS_UA_STATUS.name -> CS_UA_STATUS
                NONE.name -> NONE
                CS_UA_EXTERNAL_DEVICE_COMMAND.name -> CS_UA_EXTERNAL_DEVICE_COMMAND
                CS_UA_ONLINE_TIPS_COMMAND.name -> CS_UA_ONLINE_TIPS_COMMAND
                else -> NONE
            }
        }
    }
}
