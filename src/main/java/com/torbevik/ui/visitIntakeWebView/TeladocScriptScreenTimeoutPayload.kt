/*
 * Parses a screen-timeout JSON message carrying a screen id and current page address, both null
 * when absent.
 */
package com.torbevik.ui.visitIntakeWebView

import com.google.gson.Gson

data class TeladocScriptScreenTimeoutPayload(
    val id: String? = null,
    val currentHref: String? = null,
) {
    companion object {
        /**
         * Gson errors are caught here, so a null result means the text could not be read.
         */
        fun fromJson(gson: Gson, json: String): TeladocScriptScreenTimeoutPayload? {
            return runCatching {
                gson.fromJson(json, TeladocScriptScreenTimeoutPayload::class.java)
            }.getOrNull()
        }
    }
}
