/*
 * Holds the fields of one request, from its id and dates to its reminder details and edit flags.
 */
package com.torbevik.data.api.tasks.model

import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import java.util.Date

/**
 * Every property is nullable and defaults to null, so callers can name only the fields they know
 * and leave the rest absent.
 */
data class CcmRequestResponse(
	val requestId: Int? = null,
	val createdOnDate: Date? = null,
	val comment: String? = null,
	val recurrenceRules: String? = null,
	val nextTaskTime: Date? = null,
	val title: String? = null,
	val type: ReminderType? = null,
	val medicationName: String? = null,
	val dosage: String? = null,
	val clinicianName: String? = null,
	val checkupTypeCode: String? = null,
	val editRemindersTimesOnly: Boolean? = null,
	val preventEditByPatient: Boolean? = null
)
