/*
 * Converts a nullable pending-visit response into the non-null model, replacing each null string
 * with an empty string and each null id with -1.
 */
@file:JvmName("ClinicianPendingVisitKt")

package com.torbevik.domain.models

fun ClinicianPendingVisitResponse.toModel(): ClinicianPendingVisit {
    return ClinicianPendingVisit(
        clinicianName = clinicianName ?: "",
        patientName = patientName ?: "",
        visitId = visitId ?: -1,
        patientId = patientId ?: -1,
        onlineStatus = onlineStatus ?: "",
        patientStatus = patientStatus ?: "",
        status = status ?: ""
    )
}
