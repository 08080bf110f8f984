/*
 * Registration step that only reports its analytics name and, on entry, dispatches the NEW_PATIENT
 * registration screen.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.step.FlowDirection

class NewPatientStep : RegistrationStep() {

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_PATIENT_NEW

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://registration_flow?extra_screen=NEW_PATIENT")
    }
}
