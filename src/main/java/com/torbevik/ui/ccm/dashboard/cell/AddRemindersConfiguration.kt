package com.torbevik.ui.ccm.dashboard.cell

/**
 * Flags that choose the empty state and which add-reminder cards to show.
 */
data class AddRemindersConfiguration(
    val showEmptyState: Boolean,
    val showAddMedication: Boolean,
    val showAddPrescription: Boolean,
    val showAddVisit: Boolean,
    val showAddCheckup: Boolean
)
