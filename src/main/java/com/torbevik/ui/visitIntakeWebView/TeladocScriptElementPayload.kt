/*
 * Carries element identifiers and the current href parsed from JSON with Gson. Every field is
 * optional, and fromJson returns null instead of throwing on malformed input.
 */
package com.torbevik.ui.visitIntakeWebView

import com.google.gson.Gson

data class TeladocScriptElementPayload(
    val id: String? = null,
    val uniqueId: String? = null,
    val screenId: String? = null,
    val currentHref: String? = null
) {
    companion object {
        fun fromJson(gson: Gson, json: String): TeladocScriptElementPayload? =
            runCatching {
                gson.fromJson(json, TeladocScriptElementPayload::class.java)
            }.getOrNull()
    }
}
