/*
 * Parses a screen-ready JSON message; shouldShowBackButton stays false unless the JSON sets it.
 */
package com.torbevik.ui.visitIntakeWebView

import com.google.gson.Gson

data class TeladocScriptScreenReadyPayload(
    val id: String? = null,
    val shouldShowBackButton: Boolean = false,
    val currentHref: String? = null,
) {
    companion object {
        /**
         * Every exception from Gson is swallowed, so a null return covers all parse failures.
         */
        fun fromJson(gson: Gson, json: String): TeladocScriptScreenReadyPayload? {
            return runCatching {
                gson.fromJson(json, TeladocScriptScreenReadyPayload::class.java)
            }.getOrNull()
        }
    }
}
