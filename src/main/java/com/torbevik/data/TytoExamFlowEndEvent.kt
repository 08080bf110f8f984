package com.torbevik.data

import com.torbevik.domain.models.ExamType
import com.torbevik.flows.core.flow.FlowEndReason

/**
 * Event indicating the end of an exam flow.
 *
 * @param examType The type of exam that has ended.
 * @param reason The reason why the exam flow ended.
 */
data class TytoExamFlowEndEvent(val examType: ExamType, val reason: FlowEndReason)
