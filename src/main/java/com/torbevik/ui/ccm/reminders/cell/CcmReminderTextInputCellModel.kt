/*
 * Immutable state of one reminder text input row; its key may be null.
 */
package com.torbevik.ui.ccm.reminders.cell

data class CcmReminderTextInputCellModel(
    val key: Any?,
    val text: String,
    val hint: String,
    val topSeparator: Boolean = false,
    val bottomSeparator: Boolean = false,
)
