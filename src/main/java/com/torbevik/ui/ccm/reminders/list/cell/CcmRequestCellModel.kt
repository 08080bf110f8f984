/*
 * Holds one reminder row's display values; originalModel keeps the source object untyped, and null
 * labels hide views or mark an as-needed reminder in the cell.
 */
package com.torbevik.ui.ccm.reminders.list.cell

import com.torbevik.ui.ccm.dashboard.cell.ReminderType

data class CcmRequestCellModel(
    val originalModel: Any?,
    val reminderType: ReminderType,
    val name: String,
    val intervalTypeLabel: String?,
    val nextReminderLabel: String?,
    val comment: String?,
    val dosage: String?,
    val checkupTypeCode: String?,
    val preventEdit: Boolean = false,
    val endDate: String? = null,
)
