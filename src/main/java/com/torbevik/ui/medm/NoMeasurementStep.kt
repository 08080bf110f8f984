/*
 * On entry, after the base handling, dispatches the no-measurement exam screen, and it reports the
 * back button as disabled.
 */
package com.torbevik.ui.medm

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class NoMeasurementStep : DispatchNavigationStep() {
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://exam?extra_screen=no_measurement_screen")
    }

    override fun shouldEnableBackButton(): Boolean = false
}
