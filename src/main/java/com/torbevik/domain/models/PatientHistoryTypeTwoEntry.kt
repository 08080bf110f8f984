/*
 * Holds one patient history entry as a mutable data class, combining visit and patient
 * identifiers, dates, note and publication flags, and a PatientHistoryTypeTwoEntryState value.
 */
package com.torbevik.domain.models

import java.util.Date

/**
 * Only teladocConsultationId has a default, null, and is read-only; every other property must be
 * passed in and can be reassigned later.
 */
data class PatientHistoryTypeTwoEntry(
    var clinicianName: String,
    var patientName: String,
    var date: Date,
    var hasNotes: Boolean,
    var summaryReadyOnDate: Date?,
    var isNotesMarkedAsRead: Boolean,
    var isOnline: Boolean,
    var isStored: Boolean,
    var isPublished: Boolean,
    var state: PatientHistoryTypeTwoEntryState,
    var status: String,
    var visitId: Int,
    var examIds: List<Int>,
    var attachmentsCounter: Int,
    var patientId: Int,
    var consentOrganizationName: String,
    var externalNotesStatus: String?,
    var isRpm: Boolean,
    var isCcm: Boolean,
    var externalIdentifier: String,
    val teladocConsultationId: Int? = null,
    var type: String,
    var isEmbeddedVisit: Boolean
)
