/*
 * Converts a CcmRequestResponse into the cell model, turning recurrence rules and timestamps into
 * display labels.
 */
@file:JvmName("CcmRequestCellKt")

package com.torbevik.ui.ccm.reminders.list.cell

import com.torbevik.core.extensions.toFormat
import com.torbevik.data.api.tasks.model.CcmRequestResponse
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRrulesHelper
import com.torbevik.flows.feature.ccm.reminders.toCcmNextReminderLabel
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.reminders.getFullFrequencyLabel
import java.util.Locale

fun CcmRequestResponse.toCcmRequestCellModel(timeFormat: String, dateFormat: String): CcmRequestCellModel {
    // Rule and duration are both parsed from the same recurrenceRules string; when it is null, the
    // interval label and end date stay null and the cell shows an as-needed reminder.
    val rrules = recurrenceRules?.let { CcmReminderRrulesHelper.parseRule(it) }
    val duration = recurrenceRules?.let { CcmReminderRrulesHelper.parseDuration(it) }
    // Missing fields get defaults: type becomes MEDICATION, title becomes empty, and
    // preventEditByPatient becomes false.
    return CcmRequestCellModel(
        originalModel = this,
        reminderType = type ?: ReminderType.MEDICATION,
        name = title.orEmpty(),
        intervalTypeLabel = rrules?.getFullFrequencyLabel(),
        nextReminderLabel = nextTaskTime?.toCcmNextReminderLabel(timeFormat, dateFormat),
        comment = comment,
        dosage = dosage,
        checkupTypeCode = checkupTypeCode,
        preventEdit = preventEditByPatient ?: false,
        endDate = duration?.endDate?.toFormat(dateFormat, Locale.getDefault()),
    )
}
