/*
 * The callback for a tap on either frequency option, which passes on the frequency type the user
 * picked.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.ui.widget.celladapter.Cell

interface CcmReminderFrequencyTypeCellListener : Cell.Listener<CcmReminderFrequencyTypeCellModel> {
    fun onReminderFrequencySelected(selectedFrequencyType: CcmReminderFrequencyType)
}
