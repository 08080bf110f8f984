/*
 * Reads visit fields out of an untyped map through safeExtract; the three status strings become an
 * empty string when safeExtract yields null, and isVisitValidForVideoConference checks all three
 * to decide whether a visit may enter a video conference.
 */
@file:JvmName("VisitDataKt")

package com.torbevik.domain.models

import com.torbevik.core.extensions.safeExtract

val Map<String, Any?>.visitStatus: String
    get() = this.safeExtract("status") ?: ""

val Map<String, Any?>.patientStatus: String
    get() = this.safeExtract("patientStatus") ?: ""

val Map<String, Any?>.onlineStatus: String
    get() = this.safeExtract("onlineStatus") ?: ""

/**
 * Returns false on the first closing status found; a missing or unknown status passes, so status
 * SCHEDULED with no other keys gives true.
 */
fun Map<String, Any?>.isVisitValidForVideoConference(): Boolean {
    val visitStatus = this.visitStatus
    val patientStatus = this.patientStatus
    val onlineStatus = this.onlineStatus
    return when {
        visitStatus == "CANCELLED" || visitStatus == "PENDING" || visitStatus == "COMPLETED" -> false
        patientStatus == "ABORTED" -> false
        onlineStatus == "ENDED" -> false
        else -> true
    }
}

val Map<String, Any?>.visitId: Int?
    get() = this.safeExtract("id") as Int?


val Map<String, Any?>.assistingClinicianId: Int?
    get() = this.safeExtract("assistingClinicianId") as Int?

val Map<String, Any?>.isCurrentMeetingTranscribed: Boolean?
    get() = this.safeExtract("isCurrentMeetingTranscribed") as Boolean?
