/*
 * Tells regularly scheduled reminders apart from as-needed ones.
 */
package com.torbevik.flows.feature.ccm.reminders

enum class CcmReminderFrequencyType { REGULARLY, AS_NEEDED }
