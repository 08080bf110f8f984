/*
 * Parses a consultation-event JSON message into nullable fields and returns null instead of
 * throwing when Gson cannot read it.
 */
package com.torbevik.ui.visitIntakeWebView

import com.google.gson.Gson

data class TeladocScriptOnConsultationEventPayload(
    val teladocConsultStatus: String? = null,
    val teladocConsultationId: String? = null,
    val teladocProviderTitle: String? = null,
    val teladocProviderId: Int? = null,
    val teladocMemberId: Long? = null,
    val tytoConsultStatus: String? = null,
) {
    companion object {
        /**
         * A teladocProviderId too large for Int, or a non-numeric teladocMemberId, fails the whole
         * parse, so the result is null.
         */
        fun fromJson(gson: Gson, json: String): TeladocScriptOnConsultationEventPayload? {
            return runCatching {
                gson.fromJson(json, TeladocScriptOnConsultationEventPayload::class.java)
            }.getOrNull()
        }
    }
}
