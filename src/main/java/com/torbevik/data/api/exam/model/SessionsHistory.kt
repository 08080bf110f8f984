/*
 * Groups domain visits, exams and pending exams; each list defaults to empty when omitted.
 */
package com.torbevik.data.api.exam.model

import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.Visit

data class SessionsHistory(
    val visits: List<Visit> = emptyList(),
    val exams: List<Exam> = emptyList(),
    val pendingExams: List<PendingExam> = emptyList(),
)
