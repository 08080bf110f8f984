/*
 * Pairs a type string with a payload kept as a raw Gson JsonElement; both may be null.
 */
package com.torbevik.ui.smart_intake

import com.google.gson.JsonElement

class SmartChatData(
    val type: String?,
    val payload: JsonElement?
)
