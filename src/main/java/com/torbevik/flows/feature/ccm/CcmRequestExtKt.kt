/*
 * Returns the distinct non-null titles of medication requests, sorted in natural string order.
 */
package com.torbevik.flows.feature.ccm

import com.torbevik.data.api.tasks.model.CcmRequestResponse
import com.torbevik.ui.ccm.dashboard.cell.ReminderType

fun List<CcmRequestResponse>.getMedicationNames(): List<String> {
    return this.filter { it.type == ReminderType.MEDICATION }.mapNotNull { it.title }.distinct().sorted()
}
