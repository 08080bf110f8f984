/*
 * Response of getCliniciansShiftsToAssignTo; both fields are nullable and defaulted during
 * mapping.
 */
package com.torbevik.data.api.clinician.model

data class TytoCliniciansAssignableForTasksResponse(
    val visitsCount: Int? = null,
    val assistingClinicians: List<TytoTransferClinicianShiftUserResponse>? = null,
)
