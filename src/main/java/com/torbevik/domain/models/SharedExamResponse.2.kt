package com.torbevik.domain.models

import com.torbevik.core.extensions.toTytoServerDate
import java.util.Date

/**
 * A missing date becomes the current time, missing text becomes empty, and a missing id becomes
 * -1.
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
