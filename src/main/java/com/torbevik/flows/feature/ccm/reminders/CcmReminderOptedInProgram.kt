package com.torbevik.flows.feature.ccm.reminders

/**
 * An opted-in program entry; `isSelected` is its only mutable field, and `id` may be null.
 */
data class CcmReminderOptedInProgram(val id: Int?, val name: String, var isSelected: Boolean, val externalIdentifier: String)
