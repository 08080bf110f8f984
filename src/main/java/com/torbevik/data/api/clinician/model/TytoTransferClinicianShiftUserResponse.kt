/*
 * Carries a clinician's id, name, description and task count, each nullable and null by default.
 */
package com.torbevik.data.api.clinician.model

data class TytoTransferClinicianShiftUserResponse(
    val clinicianId: Int? = null,
    val clinicianName: String? = null,
    val description: String? = null,
    val totalTaskCount: Int? = null
)
