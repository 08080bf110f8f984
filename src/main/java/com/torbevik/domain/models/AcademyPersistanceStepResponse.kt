/*
 * Raw persisted step in which every field is nullable and stepId is text.
 */
package com.torbevik.domain.models

data class AcademyPersistanceStepResponse (
    val complete: Boolean?,
    val identifier: String?,
    val skipped: Boolean?,
    val stepId: String?,
    val type: String?
)
