/*
 * Parses a screen-removed JSON message carrying a screen id and current page address, both null
 * when absent.
 */
package com.torbevik.ui.visitIntakeWebView

import com.google.gson.Gson

data class TeladocScriptScreenRemovedPayload(
    val id: String? = null,
    val currentHref: String? = null,
) {
    companion object {
        /**
         * Returns null rather than throwing whenever Gson rejects the text.
         */
        fun fromJson(gson: Gson, json: String): TeladocScriptScreenRemovedPayload? {
            return runCatching {
                gson.fromJson(json, TeladocScriptScreenRemovedPayload::class.java)
            }.getOrNull()
        }
    }
}
