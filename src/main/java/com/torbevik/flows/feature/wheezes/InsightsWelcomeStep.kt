/*
 * A flow step that, on entry, either shows the insights welcome screen or passes straight through
 * in the flow's direction. The screen is needed while any of the wheeze, crackles or rhonchi
 * insights is enabled but has no consent in InsightsManager. When the user accepts,
 * agreeAndContinue handles each enabled insight by storing a consent date on the cached user and
 * sending a consent request through UserRepository. It then marks the model so the exam list is
 * refreshed, and advances.
 */
package com.torbevik.flows.feature.wheezes

import com.torbevik.core.extensions.toDate
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.insights.InsightType
import com.torbevik.domain.insights.InsightsManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import javax.inject.Inject

class InsightsWelcomeStep : DispatchNavigationStep() {
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var userRepository: UserRepository
    @Inject
    lateinit var insightsManager: InsightsManager
    @Inject
    lateinit var dataStore: DataStore

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Show the consent screen if any enabled insight still lacks the user's consent
        if (shouldShowConsent()) {
            dispatchUi("tyto://exam", "INSIGHTS_WELCOME_SCREEN")
        } else {
            navigateAccordingToFlowDirection(flowDirection)
        }
    }

    /**
     * Returns false for backward movement, so the step is only used when the flow moves forward.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection) = flowDirection.isForward()

    /**
     * Both a missing key and a null model give false, because the value is compared to true.
     */
    fun shouldShowExitConfirmation() = modelSafe?.get<Boolean>("CcmFlowModelConsts_CCM_SHOW_INSIGHTS_CONFIRMATION") == true

    fun agreeAndContinue() {
        // If all consent are disabled, this screen won't be visible
        if (insightsManager.isInsightEnabled(InsightType.WHEEZE)) {
            // If there is no cached user, no date is stored locally, but the repository request
            // below is still sent.
            dataStore.user?.wheezeConsentDate = System.currentTimeMillis().toDate()
            // The request is started and not awaited; both its result and any error are ignored.
            userRepository.setHasWheezeConsent().subscribe({}, {})
        }

        if (insightsManager.isInsightEnabled(InsightType.CRACKLES)) {
            dataStore.user?.cracklesConsentDate = System.currentTimeMillis().toDate()
            userRepository.setHasCracklesConsent().subscribe({}, {})
        }

        if (insightsManager.isInsightEnabled(InsightType.RHONCHI)) {
            dataStore.user?.rhonchiConsentDate = System.currentTimeMillis().toDate()
            userRepository.setHasRhonchiConsent().subscribe({}, {})
        }

        //We invalidate the exam list
        modelSafe?.add("FlowModelConsts_REFRESH_EXAMS", true)

        // Advancing happens right after the consent requests start, not after they finish.
        super.onNext()
    }

    private fun shouldShowConsent(): Boolean {
        val wheezeEnabled = insightsManager.isInsightEnabled(InsightType.WHEEZE)
        val cracklesEnabled = insightsManager.isInsightEnabled(InsightType.CRACKLES)
        val rhonchiEnabled = insightsManager.isInsightEnabled(InsightType.RHONCHI)

        val wheezeConsent = insightsManager.insightHasConsent(InsightType.WHEEZE)
        val cracklesConsent = insightsManager.insightHasConsent(InsightType.CRACKLES)
        val rhonchiConsent = insightsManager.insightHasConsent(InsightType.RHONCHI)

        // Example: wheeze is enabled and has consent, while crackles is enabled without consent.
        // The second term is true, so the screen is shown.
        return (wheezeEnabled && !wheezeConsent) || (cracklesEnabled && !cracklesConsent) || (rhonchiEnabled && !rhonchiConsent)
    }

    /**
     * Going back is not offered from this screen, so the user must accept to leave it.
     */
    override fun shouldEnableBackButton(): Boolean {
        return false
    }
}
