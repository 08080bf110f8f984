/*
 * Nullable patient and program ids, with the score kept as text.
 */
package com.torbevik.data.api.tasks.model

data class ResumeAsthmaHubResponse(
    val patientId : Int?,
    val programId : Int?,
    val actScore: String?
)
