/*
 * A mutable, non-null record of one shared exam: creation and share dates, guest and patient
 * details, performed checkups and visit identifiers.
 */
package com.torbevik.domain.models

import java.util.Date

data class SharedExamEntry(
    var createdOnDate: Date,
    var sharedOnDate: Date,
    var guestFirstName: String,
    var guestLastName: String,
    var guestEmail: String,
    var patientFirstName: String,
    var patientLastName: String,
    var patientId: Int,
    var performedCheckups: String,
    var visitId: Int,
    var visitLinkId: Int
)
