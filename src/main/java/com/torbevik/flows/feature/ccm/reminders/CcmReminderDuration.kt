/*
 * Holds how a reminder ends: end type, day count and optional end date; the default is NEVER, 7
 * days, no date.
 */
package com.torbevik.flows.feature.ccm.reminders

import java.util.Date

data class CcmReminderDuration(
    var durationEndType: DurationEndType,
    var numberOfDays: Int,
    var endDate: Date?
) {
    companion object {

        fun createDefault(): CcmReminderDuration {
            return CcmReminderDuration(DurationEndType.NEVER, 7, null)
        }
    }
}
