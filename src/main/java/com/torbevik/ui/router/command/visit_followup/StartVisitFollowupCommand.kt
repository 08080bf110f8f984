/*
 * Reads a patient id and an optional clinician name from route parameters, puts them into a flow
 * model and runs the post-visit summary step, then routes to the main screen when that step calls
 * back.
 */
package com.torbevik.ui.router.command.visit_followup

import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.steps.online.PostVisitSummaryStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class StartVisitFollowupCommand(val dispatcher: IActionDispatcher) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        // A missing or non-numeric value gives null here. For example, "12a" fails toIntOrNull, so
        // the command logs and returns before any flow is started.
        val patientId = params["patientId"]?.toIntOrNull()
        val nameOfTheDoctor = params["clinicianName"]?.decodeOrNull()

        if (patientId == null) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "StartVisitFollowupCommand:: Failed to execute, couldn't get valid patientId"
            )
            return
        }

        val model = FlowModelImpl().apply {
            add("patient_id", patientId)
        }
        // The clinician name goes into the model only when it is present and non-empty, so
        // otherwise the key is left out rather than set blank.
        if (!nameOfTheDoctor.isNullOrEmpty()) {
            model.add("clinicianName", nameOfTheDoctor)
        }
        PostVisitSummaryStep().runStep(model, FlowDirection.FORWARD) { _, _ ->
            dispatcher.dispatchUrl("tyto://main")
        }
    }
}
