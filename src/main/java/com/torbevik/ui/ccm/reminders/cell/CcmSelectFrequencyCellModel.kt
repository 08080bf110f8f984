/*
 * Holds one frequency choice for the selection list, with its selected flag, a pixel top margin
 * and divider flags that default to zero and off.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency

data class CcmSelectFrequencyCellModel(
    val frequency: CcmReminderFrequency,
    val isSelected: Boolean,
    val marginTopPx: Int = 0,
    val topSeparator: Boolean = false,
    val bottomSeparator: Boolean = false
)
