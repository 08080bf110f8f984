/*
 * Asthma card fields, each nullable; the ACT score arrives as a string.
 */
package com.torbevik.data.api.tasks.model

data class AsthmaCardResponse(
    val patientId: Int?,
    val programId: Int?,
    val actScore: String?,
    val lastDate: String?,
    val nextDate: String?,
    val taskId: String?
)
