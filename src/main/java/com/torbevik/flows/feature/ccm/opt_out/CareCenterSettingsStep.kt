/*
 * Navigation step that, on every entry, runs the base enter logic and then dispatches the care
 * center settings screen on the ccm route.
 */
package com.torbevik.flows.feature.ccm.opt_out

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class CareCenterSettingsStep : DispatchNavigationStep() {


    //region Lifecycle
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi(
            "tyto://ccm",
            "CARE_CENTER_SETTINGS"
        )
    }

}
