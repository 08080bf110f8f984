/*
 * Read-only value type that gathers a dashboard's flags, links and nested lists of documents,
 * education items and requests, reusing the configuration model's feeds cell type for its static
 * entries.
 */
package com.torbevik.data.api.tasks.model

import com.torbevik.data.api.configuration.model.FeedsResponse

/**
 * Every property is nullable and has no default, so callers must pass all sixteen values when
 * constructing and null-check each on reading; data-class equality compares them all.
 */
data class DashboardResponse(
    val areAllTasksCompleted: Boolean?,
    val title: String?,
    val documents: List<DocumentResponse>?,
    val education: List<EducationResponse>?,
    val supportAsNeededMedicationRequests: Boolean?,
    val showAddComment: Boolean?,
    val static: List<FeedsResponse.FeedsTab.FeedsCell>?,
    val calendarLink: String?,
    val asNeededMedicationRequests: List<RequestResponse>?,
    val asNeededExacerbationRequests: List<RequestResponse>?,
    val preventAddingReminders: Boolean?,
    val viewReminders: Boolean?,
    val allowedUserCreateCheckups: List<String>?,
    val showDiary: Boolean?,
    val showTrends: Boolean?,
    val hasPreviousHealthProfileData: Boolean?,
)
