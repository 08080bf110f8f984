/*
 * Adds to the base cell listener a callback for edited text, keyed by the model key.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.ui.widget.celladapter.Cell

interface CcmReminderTextInputCellListener : Cell.Listener<CcmReminderTextInputCellModel> {

    fun onTextChange(key: Any?, text: String)
}
