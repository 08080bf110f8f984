/*
 * Starts a one-step flow that shows the add-patient options. The flow model is seeded with a
 * finish URL to the main screen and with flags marking this as the CCM variant of adding a
 * patient. The completion callback does nothing.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.domain.models.AddPatientFlowType
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.add_family_members.ShowAddPatientOptionsStep
import com.torbevik.ui.router.command.core.Command

class AddFamilyMemberCommand: Command {
    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        val addPatientFlow = flowBuilder {
            step { ShowAddPatientOptionsStep() }
        }

        val flowData = FlowModelImpl()
        flowData.add("finish_url", "tyto://main")
        flowData.add("FlowModelConsts_IS_IN_ADD_PATIENT_FLOW", true)
        flowData.add("FlowModelConsts_ADD_PATIENT_FLOW_TYPE", AddPatientFlowType.CCM)

        addPatientFlow.runFlow(flowData) { _, _ -> }
    }
}
