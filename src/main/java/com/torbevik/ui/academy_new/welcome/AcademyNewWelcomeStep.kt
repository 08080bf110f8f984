/*
 * Academy flow step that runs the base entry handling, then dispatches the welcome screen route in
 * either flow direction.
 */
package com.torbevik.ui.academy_new.welcome

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.ui.academy_new.base.AcademyNewBaseStep

class AcademyNewWelcomeStep : AcademyNewBaseStep() {
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        dispatchScreen("tyto://academy_new_flow?extra_screen=WELCOME")
    }
}
