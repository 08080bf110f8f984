/*
 * Shows the opt-in enter-coupon screen. The medical condition id and patient id are bound from the
 * model keys named in the annotations, and both are marked serialize = false.
 */
package com.torbevik.flows.feature.ccm.opt_in

import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class OptInEnterCouponStep : DispatchNavigationStep() {

    @FlowSerialize(key = "CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", serialize = false)
    var medicalConditionId: String? = null

    @FlowSerialize(key = "patient_id", serialize = false)
    var patientId: Int? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://ccm", "OPT_IN_ENTER_COUPON")
    }
}
