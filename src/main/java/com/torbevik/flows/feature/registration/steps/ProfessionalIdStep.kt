/*
 * Registration step that dispatches the PROFESSIONAL_ID screen on entry and holds the external
 * identifier under key "cExternalId". The identifier starts as an empty string and may be cleared.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection

class ProfessionalIdStep: RegistrationStep() {

    @FlowSerialize(key = "cExternalId", allowClear = true)
    var externalId: String? = ""

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_PROF_EXTERNAL_IDENTIFIER

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://registration_flow?extra_screen=PROFESSIONAL_ID")
    }
}
