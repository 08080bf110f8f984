/*
 * Four external-device and tip commands plus NONE. fromString turns message text into a constant
 * and never returns null, so callers test for NONE.
 */
package com.torbevik.domain.models

enum class CsUaCommand {
    CS_UA_COMMAND_START_EXTERNAL,
    CS_UA_COMMAND_END_EXTERNAL,
    CS_UA_COMMAND_CONNECT_TO_EXTERNAL,
    CS_UA_COMMAND_DISPLAY_TIP,

    NONE;

    companion object {
        fun fromString(value: String?): CsUaCommand {
            // Input is uppercased before matching, so "cs_ua_command_display_tip" yields
            // CS_UA_COMMAND_DISPLAY_TIP. Null, "NONE" and any unmatched text fall to else.
            return when (value?.uppercase()) {
                CS_UA_COMMAND_START_EXTERNAL.name -> CS_UA_COMMAND_START_EXTERNAL
                CS_UA_COMMAND_END_EXTERNAL.name -> CS_UA_COMMAND_END_EXTERNAL
                CS_UA_COMMAND_CONNECT_TO_EXTERNAL.name -> CS_UA_COMMAND_CONNECT_TO_EXTERNAL
                CS_UA_COMMAND_DISPLAY_TIP.name -> CS_UA_COMMAND_DISPLAY_TIP
                else -> NONE
            }
        }
    }
}
