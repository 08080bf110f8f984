/*
 * Enumerates eight field kinds of the reminder edit UI, four of them about frequency repeat or
 * timing.
 */
package com.torbevik.ui.ccm.reminders

enum class CcmReminderUiFieldType {
    EDIT_FREQUENCY,
    EDIT_REMINDER_NAME,
    EDIT_FREQUENCY_REPEAT_WEEKLY_INTERVAL,
    EDIT_FREQUENCY_REPEAT_MONTHLY_INTERVAL,
    EDIT_FREQUENCY_WHEN_MONTHLY_INTERVAL,
    EDIT_FREQUENCY_REPEAT_CUSTOM_INTERVAL,
    EDIT_COMMENT,
    EDIT_PROGRAM,

}
