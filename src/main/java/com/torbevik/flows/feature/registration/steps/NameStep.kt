/*
 * Collects the user's first and last name during registration: on entry it dispatches the NAME
 * screen, and getHeader picks the title by flow type.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.FlowType
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.getFlowType
import com.torbevik.ui.helper.getTytoString

class NameStep : RegistrationStep() {

    /**
     * allowClear permits the stored name to be cleared. Both names start as empty strings rather
     * than null.
     */
    @FlowSerialize(key = "FlowModelConsts_FIRST_NAME", allowClear = true)
    var firstName: String? = ""

    @FlowSerialize(key = "FlowModelConsts_LAST_NAME", allowClear = true)
    var lastName: String? = ""

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.REGISTRATION_FULL_NAME

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://registration_flow?extra_screen=NAME")
    }

    /**
     * CREATE_PATIENT flows reuse the profile-edit username header; every other flow type shows the
     * registration name header.
     */
    fun getHeader() : String {
        return if (model.getFlowType() == FlowType.CREATE_PATIENT) {
            getTytoString(R.string.profile_edit_username_header)
        } else {
            getTytoString(R.string.KEY_REGISTRATION_YOUR_NAME)
        }
    }
}
