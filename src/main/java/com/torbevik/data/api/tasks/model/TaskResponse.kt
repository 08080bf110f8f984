/*
 * Describes one task and its request; only status and conditions can be reassigned after parsing.
 */
package com.torbevik.data.api.tasks.model

data class TaskResponse(
    val dueTime : String?,
    val expirationDate: String?,
    val id : Int?,
    val request: RequestResponse?,
    var status: String?,
    var conditions: List<String>?
)
