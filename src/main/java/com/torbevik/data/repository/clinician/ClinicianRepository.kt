/*
 * Declares the clinician operations: listing clinicians for a patient, listing training-available
 * clinicians, two shift-handover lookups plus the transfer between clinicians, and the assisting
 * clinician dashboard.
 */
package com.torbevik.data.repository.clinician

import com.torbevik.domain.models.Clinician
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardItem
import com.torbevik.feature.shift_handover.TytoShiftHandoverTransfer
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser

import io.reactivex.Single

interface ClinicianRepository {
    /**
     * onlyActive picks which listing is used, and includeOffline only matters for the active
     * listing. Of examIdsList, at most the first id is used.
     */
    fun fetchClinicians(
        patientId: Int,
        onlyActive: Boolean,
        includeOffline: Boolean,
        examIdsList: List<Int>,
        serviceLineId: Int? = null,
    ): Single<List<Clinician>>

    fun getTrainingAvailableClinicians(
        patientId: Int,
        isTraining: Boolean = true,
        serviceLineId: Int? = null,
    ): Single<List<Clinician>>

    fun getCliniciansShiftsToTakeFrom(): Single<List<TytoShiftHandoverUser>>

    fun getCliniciansShiftsToAssignTo(): Single<TytoShiftHandoverTransfer>

    fun transferClinicianShift(sourceClinicianId: Int, targetClinicianId: Int): Single<Unit>

    fun getAssistingClinicianDashboard(): Single<List<TytoClinicianDashboardItem>>
}
