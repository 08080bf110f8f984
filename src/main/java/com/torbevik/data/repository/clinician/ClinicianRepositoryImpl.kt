/*
 * Implements ClinicianRepository by forwarding each call to ClinicianApi and converting the
 * responses into domain or feature models. It keeps no caching or state of its own. Every returned
 * Single goes through applyDefaultNetworkSchedulers as its last step. fetchClinicians is the only
 * method that chooses between endpoints.
 */
package com.torbevik.data.repository.clinician

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.clinician.ClinicianApi
import com.torbevik.data.api.clinician.model.ClinicianResponse
import com.torbevik.data.api.clinician.model.TytoTransferClinicianShiftPayload
import com.torbevik.data.api.clinician.model.toClinician
import com.torbevik.data.api.clinician.model.toTytoShiftHandoverUser
import com.torbevik.data.api.clinician.model.toTytoShiftHandoverTransfer
import com.torbevik.domain.models.Clinician
import com.torbevik.feature.clinician_dashboard.data.api.toDashboardItems
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardItem
import com.torbevik.feature.shift_handover.TytoShiftHandoverTransfer
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser
import com.torbevik.utils.isValidTytoServerId

import io.reactivex.Single

internal class ClinicianRepositoryImpl(
    private val clinicianApi: ClinicianApi,
) : ClinicianRepository {

    override fun fetchClinicians(
        patientId: Int,
        onlyActive: Boolean,
        includeOffline: Boolean,
        examIdsList: List<Int>,
        serviceLineId: Int?,
    ): Single<List<Clinician>> {
        // Only the first exam id is sent. If it fails isValidTytoServerId, null is passed instead,
        // and an empty list gives null either way. Example: [42, 7] sends 42 when 42 is valid, and
        // 7 is ignored.
        val examId = examIdsList.firstOrNull().let { if (it.isValidTytoServerId()) it else null }
        // onlyActive selects the available-clinicians endpoint, which is the only one that
        // receives includeOffline. Otherwise includeOffline is ignored.
        return if (onlyActive) {
            clinicianApi.getAvailableClinicians(patientId, includeOffline, examId, serviceLineId)
        } else {
            clinicianApi.getClinicians(patientId, examId, serviceLineId)
        }.map { it.map(ClinicianResponse::toClinician) }
            .applyDefaultNetworkSchedulers()
    }

    override fun getTrainingAvailableClinicians(
        patientId: Int,
        isTraining: Boolean,
        serviceLineId: Int?,
    ): Single<List<Clinician>> =
        clinicianApi.getAvailableTrainingClinicians(patientId, isTraining, serviceLineId)
            .map { clinicianResponses -> clinicianResponses.map { it.toClinician() } }
            .applyDefaultNetworkSchedulers()

    override fun getCliniciansShiftsToTakeFrom(): Single<List<TytoShiftHandoverUser>> =
        clinicianApi.getCliniciansShiftsToTakeFrom()
            .map { response ->
                response.mapNotNull { it.toTytoShiftHandoverUser() }
            }.applyDefaultNetworkSchedulers()

    override fun getCliniciansShiftsToAssignTo(): Single<TytoShiftHandoverTransfer> =
        clinicianApi.getCliniciansShiftsToAssignTo()
            .map { response -> response.toTytoShiftHandoverTransfer() }
            .applyDefaultNetworkSchedulers()

    override fun transferClinicianShift(sourceClinicianId: Int, targetClinicianId: Int): Single<Unit> =
        clinicianApi.transferClinicianShift(TytoTransferClinicianShiftPayload(sourceClinicianId, targetClinicianId))
            .applyDefaultNetworkSchedulers()

    override fun getAssistingClinicianDashboard(): Single<List<TytoClinicianDashboardItem>> =
        clinicianApi.getAssistingClinicianDashboard()
            .map { it.toDashboardItems() }
            .applyDefaultNetworkSchedulers()
}
