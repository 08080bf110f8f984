/*
 * Non-null pending visit; visitId and patientId hold -1 when the source gave none.
 */
package com.torbevik.domain.models

data class ClinicianPendingVisit(
    val clinicianName: String,
    val patientName: String,
    val visitId: Int = -1,
    val patientId: Int = -1,
    val onlineStatus: String,
    val patientStatus: String,
    val status: String
)
