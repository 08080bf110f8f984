/*
 * Converts a server record of a patient history entry, where every field may be absent, into a
 * domain PatientHistoryTypeTwoEntry. The conversion picks a state by precedence, picks a date by
 * type, fills absent fields with defaults, and drops the record when no state can be found.
 */
package com.torbevik.data.api.user.model

import java.util.Date
import com.torbevik.core.extensions.toDate
import com.torbevik.domain.history.model.toPatientHistoryTypeTwoEntryState
import com.torbevik.domain.models.PatientHistoryTypeTwoEntry
import com.torbevik.domain.models.PatientHistoryTypeTwoEntryState
import com.torbevik.utils.toBool

/**
 * Every field is nullable and defaults to null, so partial payloads still build an instance.
 */
data class PatientsHistoryResponse(
    val clinicianName: String? = null,
    val patientName: String? = null,
    val date: Date? = null,
    val hasNotes: Boolean? = null,
    val summaryReadyOnDate: Date? = null,
    val isNotesMarkedAsRead: Boolean? = null,
    val isOnline: Boolean? = null,
    val isStored: Boolean? = null,
    val isPublished: Boolean? = null,
    val state: String? = null,
    val status: String? = null,
    val visitId: Int? = null,
    val examIds: List<Int?>? = null,
    val attachmentsCounter: Int? = null,
    val patientId: Int? = null,
    val externalNotesStatus: String? = null,
    val consentOrganizationName: String? = null,
    val isRpm: Boolean? = null,
    val isCcm: Boolean? = null,
    val type: String? = null,
    val externalIdentifier: String? = null,
    val teladocConsultationId: Int? = null,
    val createdOnDate: Date? = null,
    val isVideoActive: Boolean? = null
)

fun PatientsHistoryResponse.toPatientHistoryTypeTwoEntry(): PatientHistoryTypeTwoEntry? {
    val statusParsed: PatientHistoryTypeTwoEntryState

    /**
     * The published flag wins over type. For example, isPublished true with the
     * TELADOC_CONSULTATION type gives PUBLISHED. Type is matched against the toString of the enum
     * constants.
     */
    if (this.isPublished == true) {
        statusParsed = PatientHistoryTypeTwoEntryState.PUBLISHED
    } else if (this.type == PatientHistoryTypeTwoEntryState.CONVERGE_ENCOUNTER.toString()) {
        statusParsed = PatientHistoryTypeTwoEntryState.CONVERGE_ENCOUNTER
    } else if (this.type == PatientHistoryTypeTwoEntryState.TELADOC_CONSULTATION.toString()) {
        statusParsed = PatientHistoryTypeTwoEntryState.TELADOC_CONSULTATION
    } else {
        // A null state, or a null result from parsing it, makes the whole conversion return null,
        // so callers must handle a skipped entry.
        statusParsed = this.state?.toPatientHistoryTypeTwoEntryState() ?: return null
    }

    /**
     * Converge encounters take their date from createdOnDate and other entries from date; either
     * falls back to the current time, so the date is never null.
     */
    val dateParsed = if (this.type == PatientHistoryTypeTwoEntryState.CONVERGE_ENCOUNTER.toString()) {
        createdOnDate ?: System.currentTimeMillis().toDate()
    } else {
        date ?: System.currentTimeMillis().toDate()
    }

    /**
     * The entry counts as embedded only when isOnline converts to true and isVideoActive does not.
     */
    val isOnlineOnlyParsed = isOnline.toBool() && !isVideoActive.toBool()

    /**
     * Absent ids and the counter become -1, strings become empty, flags become false, and null
     * exam ids are dropped; summaryReadyOnDate and externalNotesStatus may stay null.
     */
    return PatientHistoryTypeTwoEntry(
        clinicianName = clinicianName.orEmpty(),
        patientName = patientName.orEmpty(),
        date = dateParsed,
        hasNotes = hasNotes ?: false,
        summaryReadyOnDate = summaryReadyOnDate,
        isNotesMarkedAsRead = isNotesMarkedAsRead ?: false,
        isOnline = isOnline ?: false,
        isStored = isStored ?: false,
        isPublished = isPublished ?: false,
        state = statusParsed,
        status = status.orEmpty(),
        visitId = visitId ?: -1,
        examIds = examIds.orEmpty().filterNotNull(),
        attachmentsCounter = attachmentsCounter ?: -1,
        patientId = patientId ?: -1,
        consentOrganizationName = consentOrganizationName.orEmpty(),
        externalNotesStatus = externalNotesStatus,
        isRpm = isRpm ?: false,
        isCcm = isCcm ?: false,
        externalIdentifier = externalIdentifier.orEmpty(),
        teladocConsultationId = teladocConsultationId ?: -1,
        type = this.type.orEmpty(),
        isEmbeddedVisit = isOnlineOnlyParsed,
    )
}
