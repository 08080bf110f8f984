/*
 * Parses a screen-added JSON message; keys absent from the JSON keep the constructor defaults, so
 * flags read false and strings stay null.
 */
package com.torbevik.ui.visitIntakeWebView

import com.google.gson.Gson

data class TeladocScriptScreenAddedPayload(
    val id: String? = null,
    val isBlacklisted: Boolean = false,
    val isShowSupportScreen: Boolean = false,
    val supportsReadyEvent: Boolean = false,
    val currentHref: String? = null,
) {
    companion object {
        /**
         * Malformed text gives null rather than an exception.
         */
        fun fromJson(gson: Gson, json: String): TeladocScriptScreenAddedPayload? {
            return runCatching {
                gson.fromJson(json, TeladocScriptScreenAddedPayload::class.java)
            }.getOrNull()
        }
    }
}
