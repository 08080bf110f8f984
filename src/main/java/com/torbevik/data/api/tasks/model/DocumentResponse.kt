/*
 * Value type for one document entry, with nullable fields for its link, upload state and
 * action-plan options.
 */
package com.torbevik.data.api.tasks.model

data class DocumentResponse(
    val name: String?,
    val programId: Int?,
    val supported: Boolean?,
    val uploaded: Boolean?,
    val url: String?,
    val actionPlanInstructions: String?,
    val editActionPlan: Boolean?,
    val hideActionPlan: Boolean?,
)
