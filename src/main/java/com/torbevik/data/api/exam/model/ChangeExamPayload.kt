/*
 * Body for changeExam; both fields default to null, so a caller can set just one of them.
 */
package com.torbevik.data.api.exam.model

data class ChangeExamPayload(
    val isBlockedForDevice: Boolean? = null,
    val patientId: Int? = null,
)
