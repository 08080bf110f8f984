/*
 * Shows the hypertension onboarding welcome screen unless the onboarding settings turn it off. In
 * that case the step passes straight through in the flow's current direction. From the screen,
 * addExamReminder runs a nested flow: the checkup-reminder flow from ccmFlowManager, followed by
 * ExamSavedStep. That flow runs on a cloned model seeded with checkup reminder defaults.
 * Dismissing the nested flow shows the welcome screen again, and any other end moves this step on.
 */
package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.createDefaultReminderFrequency

import javax.inject.Inject

class HypertensionOnboardingWelcomeStep : BaseOnboardingStep() {

    @Inject
    lateinit var ccmFlowManager: CcmFlowManager

    @FlowSerialize(key = "CcmFlowModelConsts_ONBOARDING_SETTINGS", serialize = false)
    var settings: OnboardingSettings? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // If screen should not dispatch, continue with the flow.
        if (settings?.showOnboardingWelcomeScreen == false) {
            // Only an explicit false skips the screen; null settings or a null flag still show it.
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        dispatchUi()
    }

    fun addExamReminder() {
        val flow = flowBuilder {
            flow {
                ccmFlowManager.getAddCheckupReminderFlow(false)
            }
            step { ExamSavedStep() }
        }
        val flowModel = model.clone()
        // The reminder keys go into the clone, not into this step's own model.
        flowModel.add("CcmFlowModelConsts_REMINDER_TYPE", ReminderType.CHECKUP)
        flowModel.add(
            "CcmFlowModelConsts_REMINDER_FREQUENCY",
            ReminderType.CHECKUP.createDefaultReminderFrequency()
        )
        flowModel.add("CcmFlowModelConsts_CHECK_NOTIFICATIONS_ENABLED", true)
        // Uses the first allowed user-created checkup type, or BLOOD_PRESSURE when the settings or
        // the list are null or the list is empty.
        val checkupType = settings?.allowedUserCreateCheckups?.firstOrNull() ?: "BLOOD_PRESSURE"
        flowModel.add("CcmFlowModelConsts_REMINDER_CHECKUP_TYPE", checkupType)

        flow.runFlow(flowModel) { _, endReason ->
            when (endReason) {
                // Dismissal returns to the welcome screen; completion or any other end reason
                // calls onNext.
                FlowEndReason.DISMISSED -> dispatchUi()
                else -> onNext()
            }
        }
    }

    private fun dispatchUi() {
        dispatchUi("tyto://ccm", "HYPERTENSION_ONBOARDING_WELCOME_SCREEN")
    }

    override fun shouldEnableBackButton(): Boolean = false
}
