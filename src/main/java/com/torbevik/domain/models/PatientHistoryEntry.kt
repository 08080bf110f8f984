/*
 * One patient history item holding its type, marked flag, names, date and record id.
 */
package com.torbevik.domain.models

data class PatientHistoryEntry(
    var type: PatientHistoryEntryType,
    var isMarked: Boolean,
    var clinicianName: String?,
    var organizationName: String?,
    var date: Long,
    var recordId:Int
) {
}
