/*
 * Navigation step that, on entry, shows the screen explaining how to add a patient from another
 * organization.
 */
package com.torbevik.flows.feature.ccm.opt_in

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class OptInHowToAddPatientOtherOrgStep : DispatchNavigationStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://ccm", "OPT_IN_HOW_TO_ADD_PATIENT_OTHER_ORG")
    }
}
