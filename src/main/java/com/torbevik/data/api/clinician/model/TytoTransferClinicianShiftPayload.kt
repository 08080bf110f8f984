/*
 * Request body for transferClinicianShift, naming the source and target clinicians by id.
 */
package com.torbevik.data.api.clinician.model

data class TytoTransferClinicianShiftPayload(
    val sourceClinicianId: Int,
    val targetClinicianId: Int,
)
