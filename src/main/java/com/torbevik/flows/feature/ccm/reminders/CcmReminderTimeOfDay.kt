/*
 * Holds a time of day as hours and minutes. As a data class, two values are equal when both fields
 * match.
 */
package com.torbevik.flows.feature.ccm.reminders

data class CcmReminderTimeOfDay(val hours: Int, val minutes: Int)
