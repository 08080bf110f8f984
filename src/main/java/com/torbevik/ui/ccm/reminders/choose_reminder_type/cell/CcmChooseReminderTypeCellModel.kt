/*
 * Holds the reminder type a chooser card stands for and its pixel margins, which the cell applies
 * to its root view. As a data class, it compares equal by type and margins.
 */
package com.torbevik.ui.ccm.reminders.choose_reminder_type.cell

import com.torbevik.ui.ccm.dashboard.cell.ReminderType

data class CcmChooseReminderTypeCellModel(
    val reminderType: ReminderType,
    val marginStartPx: Int = 0,
    val marginEndPx: Int = 0,
    val marginTopPx: Int = 0,
    val marginBottomPx: Int = 0
) {
    /** Applies the same margin to all four sides. */
    constructor(reminderType: ReminderType, marginPx: Int = 0) :
        this(reminderType, marginPx, marginPx, marginPx, marginPx)
}
