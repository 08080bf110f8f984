/*
 * Bundles an assistance request's contact, message, context and exam id together.
 */
package com.torbevik.data.api.patient.model

data class SubmitAssistanceRequestPayload(
    val contact: String,
    val message: String,
    val context: String,
    val examId: Int
)
