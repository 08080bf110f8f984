/*
 * Request body recording one action and its argument against an exam.
 */
package com.torbevik.data.api.exam.model

data class LogExamActivityPayload(
    val examId: Int,
    val action: String,
    val argument: String,
)
