/*
 * Wraps a patient history entry for list cells by holding a newly built copy of it, plus an
 * optional untyped reference that callers may attach.
 */
package com.torbevik.ui.patient_history.cells

import com.torbevik.domain.models.PatientHistoryEntry

class History(entry: PatientHistoryEntry) {
    /**
     * Copy of the given PatientHistoryEntry
     */
    val patientHistoryEntry = PatientHistoryEntry(
        type = entry.type,
        isMarked = entry.isMarked,
        clinicianName = entry.clinicianName,
        organizationName = entry.organizationName,
        date = entry.date,
        recordId = entry.recordId,
    )

    var originalObject: Any? = null
}
