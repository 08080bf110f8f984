/*
 * Holds the selected frequency type, which is null when neither option is chosen.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType

data class CcmReminderFrequencyTypeCellModel(
        val selectedFrequencyType: CcmReminderFrequencyType?
)
