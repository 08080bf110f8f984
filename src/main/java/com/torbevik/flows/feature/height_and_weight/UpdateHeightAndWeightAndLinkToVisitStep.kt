/*
 * Flow step that sends the entered height and weight to the server for the current visit, then
 * moves on. It looks for the visit id first in the flow model, then in the active visit data, and
 * falls back to -1. Without a valid server id, it only navigates. Otherwise it copies the cached
 * patient and writes in the six height and weight values from the model. It then posts them as a
 * vitals entry for the visit. Only on success does it store the updated patient. Navigation
 * happens right away and does not wait for the request.
 */
package com.torbevik.flows.feature.height_and_weight

import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.models.toPatientVitalsEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.isNotValidTytoServerId
import javax.inject.Inject

class UpdateHeightAndWeightAndLinkToVisitStep : DispatchNavigationStep() {

    @Inject
    lateinit var patientController: PatientController

    @Inject
    lateinit var patientManager: PatientManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        var visitId = model.get<Int>("visit_id")
        if (visitId == null) {
            // if it is not present in flowModel - try to get it from the visit data
            visitId = model.get<Map<String,Any>>("FlowModelConsts_ACTIVE_VISIT_DATA")?.let {
                (it.safeExtract("id") as Int? ?: -1)
            } ?: -1
        }

        // For example, if neither visit_id nor an id in the active visit data is present, visitId
        // is -1 and this check decides whether the server update is skipped.
        if (visitId.isNotValidTytoServerId()) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        // If no patient is cached for patient_id (default -1), nothing is sent and the step still
        // navigates below.
        patientManager.getPatient(model.get("patient_id", -1))?.copy()?.let { patient ->
            patient.heightMajor = model.get<Int?>("HEIGHT_MAJOR")
            patient.heightMinor = model.get<Double?>("HEIGHT_MINOR")
            patient.heightMeasurementSystem = model.get<String?>("HEIGHT_MEASUREMENT_SYSTEM")
            patient.weightMajor = model.get<Int?>("WEIGHT_MAJOR")
            patient.weightMinor = model.get<Double?>("WEIGHT_MINOR")
            patient.weightMeasurementSystem = model.get<String?>("WEIGHT_MEASUREMENT_SYSTEM")
            patientController.updatePatientDataOnVisit(patient.toPatientVitalsEntry(), visitId)
                .subscribe(
                    {
                        TytoLogger.i(TytoModule.TytoModuleOfflineVisit, "UpdateHeightAndWeightAndLinkToVisitStep::updatePatientDataOnVisit onSuccess")
                        // The local patient record is replaced only after the server accepted the
                        // vitals, so a failure leaves the stored patient unchanged.
                        patientController.addPatient(patient)
                    },
                    { e ->
                        TytoLogger.e(TytoModule.TytoModuleOfflineVisit, "UpdateHeightAndWeightAndLinkToVisitStep::updatePatientDataOnVisit Failed: ${e.message}")
                    }
                )
        }

        // Runs right after the request is started, so the flow continues whether or not the update
        // later succeeds.
        navigateAccordingToFlowDirection(flowDirection)
    }
}
