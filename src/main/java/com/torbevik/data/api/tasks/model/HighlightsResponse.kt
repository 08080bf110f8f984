/*
 * Holds the highlights payload from the tasks API; every field is nullable, so callers must handle
 * absent values.
 */
package com.torbevik.data.api.tasks.model

/**
 * Activities and checkup results stay as their own response types.
 */
data class HighlightsResponse(
    val programId: Int?,
    val patientId: Int?,
    val nextVisitDate: String?,
    val showActivities: Boolean?,
    val showAddMedication: Boolean?,
    val activities: List<ActivityResponse>?,
    val surveyScore: String?,
    val surveyTaskId: Int?,
    val lastProgramId: Int?,
    val hideHighlightsVisitCell: Boolean?,
    val addFirstMeasurements: List<String>?,
    val latestCheckupMeasurements: List<CheckupResultResponse>?
)
