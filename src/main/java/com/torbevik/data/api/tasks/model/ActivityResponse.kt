/*
 * Carries an activity's done flag, date and medication-task flag, all nullable.
 */
package com.torbevik.data.api.tasks.model

data class ActivityResponse(
    val isDone: Boolean?,
    val date: String?,
    val hasMedicationTask: Boolean?
)
