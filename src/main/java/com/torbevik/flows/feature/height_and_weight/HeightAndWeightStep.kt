/*
 * Flow step that, on entry, loads patient data before showing the height and weight screen. It
 * shows a progress indicator first. If the flow model holds a valid server patient id, it fetches
 * that one patient. Otherwise it fetches all patients. On success and on error alike, it
 * dispatches the exam UI for this screen and hides progress. The subscription is registered with
 * addDisposable so it is tied to the step's lifetime.
 */
package com.torbevik.flows.feature.height_and_weight

import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.utils.isValidTytoServerId
import javax.inject.Inject

class HeightAndWeightStep : DispatchNavigationStep() {

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var patientsManager: PatientManager

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Progress is hidden in both subscribe callbacks below, so it never stays up after the
        // request ends.
        dispatchUtilHandler.showProgress()

        // Fetch the single patient when a valid server id is present, otherwise all patients
        val patientId = modelSafe?.get<Int?>("patient_id") ?: -1
        // A missing or null patient_id becomes -1 and goes through the same validity check.
        val disposable = if (patientId.isValidTytoServerId()) {
            patientsManager.getPatientByIdForServer(patientId)
        } else
            patientsManager.fetchPatients()

        // Both paths dispatch the same screen, so a failed fetch does not block the user from
        // entering data.
        disposable.subscribe(
            {
                dispatchUi("tyto://exam", "HEIGHT_AND_WEIGHT_SCREEN")
                dispatchUtilHandler.hideProgress()
            },
            {
                dispatchUi("tyto://exam", "HEIGHT_AND_WEIGHT_SCREEN")
                dispatchUtilHandler.hideProgress()
            }
        ).let { addDisposable(it) }
    }
}
