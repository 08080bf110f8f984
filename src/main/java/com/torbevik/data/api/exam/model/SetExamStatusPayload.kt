/*
 * Carries one required status string as a request body.
 */
package com.torbevik.data.api.exam.model

data class SetExamStatusPayload(
    val status: String,
)
