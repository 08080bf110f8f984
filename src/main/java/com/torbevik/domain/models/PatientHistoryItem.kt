/*
 * One patient history record: exams, optional visit, date, id.
 */
package com.torbevik.domain.models

import java.util.Date

data class PatientHistoryItem(
    var exams: List<Exam> = emptyList(),
    var visit: Visit? = null,
    var date: Date? = null,
    var recordId: Int = -1)
