package com.torbevik.flows.feature.ccm.reminders

/**
 * Pairs a unit type with a count, such as `WEEK` with 2.
 */
data class CcmReminderRepeatInterval(val type: CcmReminderRepeatIntervalType, val value: Int)
