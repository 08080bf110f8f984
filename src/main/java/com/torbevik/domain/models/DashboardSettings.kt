/*
 * Mutable dashboard options with starting defaults. The nullable flags start as true or false but
 * can be set to null, so readers must handle null apart from those defaults, and the lists start
 * as null rather than empty.
 */
package com.torbevik.domain.models

import com.torbevik.data.api.tasks.model.DocumentResponse
import com.torbevik.data.api.tasks.model.RequestResponse

class DashboardSettings {
    var viewReminders: Boolean? = true
    var preventAddingReminders: Boolean? = false
    var calendarUrl: String? = null
    var documents: List<DocumentResponse>? = null
    var supportAsNeededMedicationRequests: Boolean? = true
    var allowedCheckupsToCreate: List<String>? = null
    var asNeededExacerbationRequests: List<RequestResponse>? = null
    var showDiary: Boolean = false
    var showTrends: Boolean = false
    var hasPreviousHealthProfileData: Boolean = false
}
