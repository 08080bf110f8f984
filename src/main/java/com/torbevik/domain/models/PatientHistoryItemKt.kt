/*
 * Maps patient history items to display entries. The entry type, notice flag, clinician name or
 * sharing institute come from the visit, or from the first exam when there is no visit. The
 * single-item mapper returns null when no attachments are flagged, and the list mapper drops those
 * nulls and keeps the input order.
 */
@file:JvmName("PatientHistoryItemKt")

package com.torbevik.domain.models

import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId

fun PatientHistoryItem.toPatientHistoryEntry() : PatientHistoryEntry? {
    var type = PatientHistoryEntryType.READYTOSEND
    var hasNotice = false
    var clinicianName: String? = null
    var shareInstitute: String? = null
    var hasAttachments = false

    if (visit != null) {
        hasAttachments = true

        when {
            // && binds tighter than ||, so an item is stored when it is an offline visit whose
            // assisting clinician equals its valid clinician id, or when both ids fail the
            // server-id check. This test runs before the COMPLETED test, so such visits never
            // become responses.
            !visit!!.isOnline && visit!!.clinicianId.isValidTytoServerId() && visit!!.assistingClinicianId == visit!!.clinicianId
                    || visit!!.clinicianId.isNotValidTytoServerId() && visit!!.assistingClinicianId.isNotValidTytoServerId() -> {
                type = PatientHistoryEntryType.STORED
            }
            visit!!.status == "COMPLETED" -> {
                type = if (visit!!.isOnline) PatientHistoryEntryType.RESPONSEONLINE else PatientHistoryEntryType.RESPONSE
                hasNotice = !visit!!.isNotesMarkedAsRead
            }
            visit!!.isOnline -> {
                type = PatientHistoryEntryType.WAITINGRESPONSEONLINE
            }
            else -> {
                type = PatientHistoryEntryType.WAITINGRESPONSE
            }
        }

        if (visit!!.clinicianName.isNotEmpty()) clinicianName = visit!!.clinicianName!!
    } else {
        // Only the first exam is read; with an empty exams list nothing is set, so the item maps
        // to null.
        exams.firstOrNull()?.let { exam ->
            if (exam.consentDate != null && exam.consentOrganizationName.isNotEmpty()) {
                type = PatientHistoryEntryType.SHARED
                shareInstitute = exam.consentOrganizationName
            } else {
                type = PatientHistoryEntryType.READYTOSEND
                hasNotice = true
            }

            if (exam.attachmentsCount > 0) {
                hasAttachments = true
            }
        }
    }

    if (hasAttachments) {
        // A missing date becomes 0 milliseconds.
        return PatientHistoryEntry(type, hasNotice, clinicianName, shareInstitute, date?.time ?: 0L, recordId)
    }

    return null
}

fun List<PatientHistoryItem>.toPatientHistoryEntries() : List<PatientHistoryEntry> {
    val entries = mutableListOf<PatientHistoryEntry>()

    forEach { historyItem ->
        val entry = historyItem.toPatientHistoryEntry()
        if (entry != null) entries.add(entry)
    }

    return entries
}
