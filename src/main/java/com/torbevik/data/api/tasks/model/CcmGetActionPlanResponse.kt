/*
 * Wraps the single nullable url field of an action-plan reply.
 */
package com.torbevik.data.api.tasks.model

data class CcmGetActionPlanResponse(
    val url: String? = null,
)
