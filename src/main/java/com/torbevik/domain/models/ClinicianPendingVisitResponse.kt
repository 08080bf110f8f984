/*
 * Raw pending-visit record where every field may be null; toModel fills the gaps with defaults.
 */
package com.torbevik.domain.models

data class ClinicianPendingVisitResponse(
    val visitId: Int?,
    val patientId: Int?,
    val patientName: String?,
    val onlineStatus: String?,
    val patientStatus: String?,
    val clinicianName: String?,
    val status: String?
)
