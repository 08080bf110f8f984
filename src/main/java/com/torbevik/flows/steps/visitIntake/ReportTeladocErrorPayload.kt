/*
 * Error report pairing a patient id with a code, both defaulting to null.
 */
package com.torbevik.flows.steps.visitIntake

data class ReportTeladocErrorPayload(
    val patientId: Int? = null,
    val code: String? = null,
)
