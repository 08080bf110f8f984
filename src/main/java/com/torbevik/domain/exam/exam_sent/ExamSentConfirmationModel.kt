/*
 * Holds the confirmation texts and the ordered list of actions to show after an exam is sent.
 */
package com.torbevik.domain.exam.exam_sent

data class ExamSentConfirmationModel(
    val title: String,
    val subTitle: String,
    val description: String,
    val actions: List<ExamSentConfirmationActionModel>,
)
