/*
 * Maps a nullable shared-exam response onto the non-null SharedExamEntry model, filling in a
 * default for each missing value.
 */
package com.torbevik.domain.models

import com.torbevik.core.extensions.toTytoServerDate
import java.util.Date

class SharedExamResponse(
    val createdOnDate: String?,
    val sharedOnDate: String?,
    val guestFirstName: String?,
    val guestLastName: String?,
    val guestEmail: String?,
    val patientFirstName: String?,
    val patientLastName: String?,
    val patientId: Int?,
    val performedCheckups: String?,
    val visitId: Int?,
    val visitLinkId: Int?
)

/**
 * Missing strings become empty and missing ids become -1, so a null visitId gives visitId = -1;
 * missing dates become the current time.
 */
fun SharedExamResponse.toModel(): SharedExamEntry {
    return SharedExamEntry(
        createdOnDate?.toTytoServerDate() ?: Date(),
        sharedOnDate?.toTytoServerDate() ?: Date(),
        guestFirstName?:"",
        guestLastName?:"",
        guestEmail?:"",
        patientFirstName?:"",
        patientLastName?:"",
        patientId?:-1,
        performedCheckups?:"",
        visitId?:-1,
        visitLinkId?:-1
    )
}
