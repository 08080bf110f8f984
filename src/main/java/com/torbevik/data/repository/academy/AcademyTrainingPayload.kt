/*
 * Holds a code and a type, and the type defaults to "GUIDANCE" when omitted.
 */
package com.torbevik.data.repository.academy

data class AcademyTrainingPayload(
    private val code: String,
    private val type: String = "GUIDANCE"
)
