/*
 * Navigation step that, each time it is entered, dispatches the kiosk settings screen through the
 * exam route.
 */
package com.torbevik.flows.feature.kiosk

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class KioskSettingsStep : DispatchNavigationStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://exam", "KIOSK_SETTINGS_SCREEN")
    }
}
