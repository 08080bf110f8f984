/*
 * Carries familyPatientOutput as a generic Gson JSON tree rather than a typed model.
 */
package com.torbevik.data.api.user.model

import com.google.gson.JsonElement

data class AiAgentResponse(
    val familyPatientOutput: JsonElement?
)
