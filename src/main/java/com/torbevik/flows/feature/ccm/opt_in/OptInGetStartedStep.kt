/*
 * Shows the opt-in get-started screen, binding the condition id, name and program name from model
 * keys. Only the id is marked serialize = false, while the name and program name keep the
 * annotation's default.
 */
package com.torbevik.flows.feature.ccm.opt_in

import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class OptInGetStartedStep : DispatchNavigationStep() {

    @FlowSerialize(key = "CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", serialize = false)
    var medicalConditionId: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_MEDICAL_CONDITION_NAME")
    var medicalConditionName: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_MEDICAL_CONDITION_PROGRAM_NAME")
    var programName: String? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://ccm", "OPT_IN_GET_STARTED")
    }
}
