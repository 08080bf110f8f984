/*
 * Holds the fields sent to create an exam as one immutable value.
 */
package com.torbevik.data.api.exam.model

/**
 * Every property defaults to null, so callers pass by name only the ones they know.
 */
data class CreateExamPayload(
    val deviceExamIdentifier: String? = null,
    val assistingClinicianId: String? = null,
    val patientId: Int? = null,
    val isDeviceUsed: Boolean? = null,
    val isTraining: Boolean? = null,
    val isUnidentified: Boolean? = null,
    val isPractice: Boolean? = null,
    val taskIds: List<Int>? = null,
    val requestIds: List<Int>? = null,
    val serviceLineId: Int? = null,
    val programId: Int? = null,
    val conversationIdentifier: String? = null
)
