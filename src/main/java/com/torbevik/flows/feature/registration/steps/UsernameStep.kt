/*
 * Shows the create-username screen of the registration flow. It keeps the entered username as a
 * clearable serialized flow value and gives a title and hints that subclasses can override.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.ui.helper.getTytoString

open class UsernameStep : RegistrationStep() {

    /**
     * Starts empty, so a fresh step counts as having no username and takes the e-mail prefill.
     */
    @FlowSerialize(allowClear = true, key = "FlowModelConsts_USERNAME")
    var username: String? = ""

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Prefill the username with the e-mail when none was entered yet
        if (username.isNullOrEmpty() && !email.isNullOrEmpty()) {
            username = email
        }

        // The prefill runs first, so the screen opens with the e-mail already in place.
        dispatchScreen("tyto://registration_flow?extra_screen=USERNAME")
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_CREATE_USERNAME

    open val title: String?
        get() = getTytoString(R.string.KEY_REGISTRATION_CREATE_USERNAME)

    open val topHint: String?
        get() = getTytoString(R.string.REGISTRATION_USERNAME_HINT)

    /**
     * There is no bottom hint by default.
     */
    open val bottomHint: String?
        get() = null
}
