package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.domain.models.Patient

/**
 * Data for one add-reminder card. A null patient gives an empty name in the visit title.
 */
data class AddReminderModel(
    val reminderType: ReminderType,
    val programId: Int?,
    val patient: Patient?
)
