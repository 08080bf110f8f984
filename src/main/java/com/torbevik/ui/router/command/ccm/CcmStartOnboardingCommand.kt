/*
 * Starts CCM onboarding for one patient. It reads patient_id and an optional program id from the
 * params and picks the patient's matching program, falling back to the first one. It then runs
 * either the blood-pressure onboarding flow or the general one from CcmFlowManager. When the flow
 * ends, it dispatches the dashboard URL.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.core.extensions.getInt
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.models.isBloodPressure
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.addAndReport
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class CcmStartOnboardingCommand(
    private val dispatcher: IActionDispatcher,
    private val patientManager: PatientManager,
    private val ccmFlowManager: CcmFlowManager) : Command {
    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        // Without a parsable patient_id the command does nothing.
        val patientId = params.getInt("patient_id") ?: return
        val programId = params.getInt("CcmFlowModelConsts_PROGRAM_ID")

        val patient = patientManager.getPatient(patientId)
        // If programId is null or matches none, the first program is used; for example, programs
        // [4, 9] with id 7 picks 4. A missing patient or an empty program list ends the command.
        val program = patient?.ccmPrograms?.firstOrNull { it.id == programId } ?: patient?.ccmPrograms?.firstOrNull() ?: return
        val type =  program.medicalCondition?.externalIdentifier

        val flowData = FlowModelImpl()
        flowData.addAndReport("patient_id", patientId)
        flowData.add("CcmFlowModelConsts_PROGRAM_ID", program.id)
        flowData.add("CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", type)

        val flow = if (program.medicalCondition.isBloodPressure()) ccmFlowManager.getHypertensionOnboardingFlow() else ccmFlowManager.getOnboardingFlow()
        flow.runFlow(flowData) { _, _ ->
            val baseFinishUrl = "tyto://main?active_feeds_tab=dashboardTab"

            dispatcher.dispatchUrl(baseFinishUrl)
        }
    }
}
