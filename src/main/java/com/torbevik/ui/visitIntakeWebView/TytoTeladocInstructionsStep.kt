/*
 * A flow step that carries the Teladoc flow type and the insurance-session flag, both serialized
 * under their FlowSerialize keys. On entry it asks for the instructions UI through the general
 * flow holder. Its analytics screen name defaults to the Teladoc intro screen.
 */
package com.torbevik.ui.visitIntakeWebView

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.visitIntake.TytoTeladocFlowType

class TytoTeladocInstructionsStep(val analyticsScreenNames: IAnalyticsScreenNames = AnalyticsScreenNames.TELADOC_INTRO_SCREEN) : DispatchNavigationStep() {

    @FlowSerialize("TELADOC_FLOW_TYPE")
    var teladocFlowType: TytoTeladocFlowType? = null

    @FlowSerialize("TELADOC_INSURANCE_FLOW")
    var isInsuranceDlSession: Boolean? = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi(
            "tyto://general_flow_holder",
            "TYTO_TELADOC_INSTRUCTIONS"
        )
    }
}
