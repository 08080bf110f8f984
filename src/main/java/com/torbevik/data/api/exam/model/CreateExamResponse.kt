/*
 * Holds an exam's identifiers, flags and status as one immutable value, each nullable and null by
 * default.
 */
package com.torbevik.data.api.exam.model

import com.torbevik.ui.device.ExamStatus

/**
 * Status reuses the device UI's ExamStatus type, while the preparation start date stays an
 * unparsed string.
 */
data class CreateExamResponse(
    val deviceExamIdentifier: String? = null,
    val examId: Int? = null,
    val externalIdentifier: String? = null,
    val isDeviceUsed: Boolean? = null,
    val isTraining: Boolean? = null,
    val isUnidentified: Boolean? = null,
    val patientId: Int? = null,
    val performedCheckups: String? = null,
    val preparationStartDate: String? = null,
    val status: ExamStatus? = null,
    val isRpm: Boolean? = null,
    val isCcm: Boolean? = null,
    val isAsNeeded: Boolean? = null,
    val conversationIdentifier: String? = null
)
