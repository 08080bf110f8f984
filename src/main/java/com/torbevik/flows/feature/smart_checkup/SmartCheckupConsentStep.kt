/*
 * Shows the smart checkup consent screen and records the user's choice before moving forward.
 * Accepting stamps today's date on whichever of the three consent dates are still unset, reports
 * those same three flags to the user repository, then advances; declining advances without
 * recording anything.
 */
package com.torbevik.flows.feature.smart_checkup

import com.torbevik.core.extensions.toDate
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import javax.inject.Inject

class SmartCheckupConsentStep : DispatchNavigationStep() {
    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var userRepository: UserRepository

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://exam", "SMART_CHECKUP_CONSENT_SCREEN")
    }

    fun acceptConsent() {
        val user = dataStore.user
        // With no stored user, all three flags are true: no dates are set, but the repository is
        // still told all three.
        val needsBulgingConsent = user?.bulgingConsentDate == null
        val needsCracklesConsent = user?.cracklesConsentDate == null
        val needsWheezeConsent = user?.wheezeConsentDate == null

        val date = System.currentTimeMillis().toDate()
        dataStore.user?.apply {
            if (needsBulgingConsent) bulgingConsentDate = date
            if (needsCracklesConsent) cracklesConsentDate = date
            if (needsWheezeConsent) wheezeConsentDate = date
        }

        // Subscribed with empty handlers, so onNext runs right away, without waiting for this
        // call.
        userRepository.setHasConsent(
            wheeze = needsWheezeConsent,
            crackles = needsCracklesConsent,
            bulging = needsBulgingConsent,
        )
            .subscribe({}, {})

        onNext()
    }

    fun continueWithoutAi() {
        onNext()
    }

    /**
     * Back discards the flow rather than returning to the previous step.
     */
    override fun onBack() {
        onDiscard()
    }

    /**
     * The step is used only when moving forward, so going back through the flow skips it.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection.isForward()
    }

    override fun shouldEnableBackButton(): Boolean {
        return true
    }
}
