/*
 * Decides whether shift handover is shown. Both an incomplete-task age limit and a send or receive
 * privilege are required.
 */
package com.torbevik.feature.shift_handover

import com.torbevik.domain.settings.SettingsManager

fun SettingsManager.enableShiftHandoverFeature(): Boolean {
    // A null limit counts as 0, so 12 gives true, while null or 0 gives false.
    val hasIncompleteTasksMaxAge = (getUserParams().clinicianIncompleteTasksMaxAgeHours ?: 0) > 0
    val enableTransfer = enableShiftHandoverTransfer()
    val enableReceive = enableShiftHandoverReceive()
    return hasIncompleteTasksMaxAge && (enableTransfer || enableReceive)
}

fun SettingsManager.enableShiftHandoverTransfer() = getUserPrivileges().shiftManagerAllowSendingVisits

fun SettingsManager.enableShiftHandoverReceive() = getUserPrivileges().shiftManagerAllowReceivingVisits
