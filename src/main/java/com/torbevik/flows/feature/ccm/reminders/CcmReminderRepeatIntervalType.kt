package com.torbevik.flows.feature.ccm.reminders

/**
 * Units a repeat interval counts in; `stringKey` maps each to its name.
 */
enum class CcmReminderRepeatIntervalType { DAY, WEEK, MONTH }
