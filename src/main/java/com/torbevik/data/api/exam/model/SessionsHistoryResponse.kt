/*
 * Carries visit and exam responses plus pending exams, with each list defaulting to empty.
 */
package com.torbevik.data.api.exam.model

import com.torbevik.data.api.visit.model.VisitResponse

data class SessionsHistoryResponse(
    val visits: List<VisitResponse> = emptyList(),
    val exams: List<ExamResponse> = emptyList(),
    val pendingExams: List<PendingExam> = emptyList(),
)
