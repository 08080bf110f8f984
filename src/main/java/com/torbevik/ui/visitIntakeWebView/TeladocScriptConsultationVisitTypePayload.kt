/*
 * Holds a visit type parsed from JSON with Gson. fromJson returns null instead of throwing on
 * malformed input.
 */
package com.torbevik.ui.visitIntakeWebView

import com.google.gson.Gson

data class TeladocScriptConsultationVisitTypePayload(
    val visitType: String? = null
) {
    companion object {
        fun fromJson(gson: Gson, json: String): TeladocScriptConsultationVisitTypePayload? =
            runCatching {
                gson.fromJson(json, TeladocScriptConsultationVisitTypePayload::class.java)
            }.getOrNull()
    }
}
