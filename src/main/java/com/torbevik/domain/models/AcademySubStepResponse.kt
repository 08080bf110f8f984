/*
 * Immutable value for one sub-step; every property is nullable, so readers must handle null for
 * each.
 */
package com.torbevik.domain.models

import com.google.gson.JsonElement

data class AcademySubStepResponse(
    val title: String?,
    val type: String?,
    val url: String?,
    val complete: Boolean?,
    val checkupType: JsonElement?,
    val checkup: AcademyCheckupResponse?,
    val instruction: String?,
    val lockMessage: String?,
    val tutorial: String?,
    val troubleshootTutorial: String?
)
