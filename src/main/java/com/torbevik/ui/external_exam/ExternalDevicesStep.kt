/*
 * On entry, after the base handling, dispatches the exam screen with the pairing extra.
 */
package com.torbevik.ui.external_exam

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class ExternalDevicesStep : DispatchNavigationStep(){

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://exam?extra_screen=pairing")
    }
}
