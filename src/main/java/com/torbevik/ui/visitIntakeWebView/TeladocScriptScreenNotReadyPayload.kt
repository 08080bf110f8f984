/*
 * Parses a screen-not-ready JSON message holding a screen id and the current page address; a
 * missing key leaves that field null.
 */
package com.torbevik.ui.visitIntakeWebView

import com.google.gson.Gson

data class TeladocScriptScreenNotReadyPayload(
    val id: String? = null,
    val currentHref: String? = null,
) {
    companion object {
        /**
         * Any Gson exception is caught, so callers must treat null as unreadable input.
         */
        fun fromJson(gson: Gson, json: String): TeladocScriptScreenNotReadyPayload? {
            return runCatching {
                gson.fromJson(json, TeladocScriptScreenNotReadyPayload::class.java)
            }.getOrNull()
        }
    }
}
