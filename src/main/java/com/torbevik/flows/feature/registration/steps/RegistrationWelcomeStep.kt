/*
 * Shows the welcome screen on entry. When start is pressed, it saves the email on the step and
 * moves forward only if a connection is reported. Otherwise it opens a status dialog, built by
 * DialogUrlBuilder and shown through the injected registry.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder

import javax.inject.Inject

class RegistrationWelcomeStep : RegistrationStep() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var networkAnalyzer: NetworkAnalyzer

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        dispatchScreen("tyto://registration_flow?extra_screen=WELCOME")
    }

    /**
     * The email is saved before the connectivity check, so it stays on the step even when the
     * error dialog is shown instead of advancing.
     */
    fun startClicked(email: String) {
        this.email = email

        if (!networkAnalyzer.isInternetConnected()) {
            showGeneralError()
            return
        }

        onNext()
    }

    private fun showGeneralError() {

        val params = DialogUrlBuilder("tyto://general/status") {
            title(R.string.GOT_ERROR)
            message(R.string.EXAM_CLINICIANS_PLEASE_TRY_AGAIN_LATER)
            // The positive button text is passed as a string resource id
            parameter("positive_button_text", R.string.KEY_CLOSE)
        }

        // The completion callback is empty, so closing the dialog leaves the flow on this step.
        dialogRegistry.show(params) {}
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_INTRO
}
