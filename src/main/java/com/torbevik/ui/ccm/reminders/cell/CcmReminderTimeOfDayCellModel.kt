/*
 * Carries the data for one reminder time row: its position index, optional time, format string and
 * hint, removal and divider flags.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.flows.feature.ccm.reminders.CcmReminderTimeOfDay

data class CcmReminderTimeOfDayCellModel(
    val modelIndex: Int,
    val model: CcmReminderTimeOfDay?,
    val showHint: Boolean,
    val canRemove: Boolean,
    val timeFormat: String,
    val topSeparator: Boolean = false,
    val bottomSeparator: Boolean = false
)
