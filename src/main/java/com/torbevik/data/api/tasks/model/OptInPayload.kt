/*
 * Carries patient ids with an optional condition identifier and opt-in code.
 */
package com.torbevik.data.api.tasks.model

data class OptInPayload(
    val patientIds: List<Int>,
    val medicalConditionIdentifier: String?,
    val optInCode: String?
)
