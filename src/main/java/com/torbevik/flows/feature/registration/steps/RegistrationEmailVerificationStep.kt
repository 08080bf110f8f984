/*
 * This step shows the email-verification screen when the general settings enable it, and otherwise
 * passes through in the entry direction. `continueClicked` reports `IN_PROGRESS` and then
 * advances.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection

import javax.inject.Inject

class RegistrationEmailVerificationStep : RegistrationStep() {

    //region Fields

    @Inject
    lateinit var storageHelper: StorageHelper

    //endregion

    fun continueClicked() {
        // The report is sent before `onNext`, which moves the flow on.
        registrationReport(RegistrationReportStatus.IN_PROGRESS)
        onNext()
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The flag is checked on every entry, whatever the direction, so backward navigation also
        // shows the screen when it is enabled.
        if (settingsManager.getGeneralParams().enableEmailVerificationOnRegistration) {
            dispatchScreen("tyto://registration_flow?extra_screen=EMAIL_VERIFICATION")
        } else {
            navigateAccordingToFlowDirection(flowDirection)
        }
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.REGISTRATION_EMAIL_VERIFICATION
}
