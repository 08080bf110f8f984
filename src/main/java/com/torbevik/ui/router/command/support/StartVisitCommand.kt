package com.torbevik.ui.router.command.support

import com.torbevik.domain.patient.PatientController
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.GoToCommand
import com.torbevik.ui.router.command.core.GoToCommandFacade

/**
 * Selects the given patient, or opens the patient list when no valid patient id is given.
 */
class StartVisitCommand(
    private val dispatcher: IActionDispatcher,
    private val patientController: PatientController,
    goToCommandFacade: GoToCommandFacade
) : GoToCommand(goToCommandFacade) {

    companion object {
        private const val PATIENT_ID = "patientId"
    }

    public override fun onGoToAction(params: Map<String, String>) {
        super.onGoToAction(params)

        // A missing or non-numeric id becomes -1 and falls through to the patient list.
        val patientId = params[PATIENT_ID]?.toIntOrNull() ?: -1
        // Zero and negative ids are both treated as "no patient" and open the list instead.
        if (patientId <= 0) {
            dispatcher.dispatchUrl("tyto://main?extra_screen=patient_list")
            return
        }

        patientController.selectPatient(patientId, false)
    }
}
