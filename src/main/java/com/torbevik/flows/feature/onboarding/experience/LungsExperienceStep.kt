/*
 * Lungs onboarding experience. It chooses one of two chat scripts depending on whether the
 * areInsightsEnabled condition holds. It limits the allowed checkups to LUNGS and reads the
 * patient id from the flow model instead of the patient manager.
 */
package com.torbevik.flows.feature.onboarding.experience

import com.torbevik.R
import com.torbevik.ui.helper.readRawAsString

/**
 * Initialize and show experience onboarding for Lungs
 */
class LungsExperienceStep : BaseExperienceStep() {

    override fun configureChatEngine() {
        // When the condition check returns true, the wheeze chat is loaded. When it returns false,
        // the plain asthma chat is loaded.
        val chatExperienceResourceKey = if (
            conditionManager.checkCondition("tytoCondition://areInsightsEnabled")
        ) {
            R.raw.asthma_wheeze_onboarding_experience_chat
        } else {
            R.raw.asthma_onboarding_experience_chat
        }

        chatEngine.apply {
            // Resetting first clears any earlier chat state before the new JSON is processed.
            reset()
            // load chat data
            processRawChatExperienceJson(
                readRawAsString(chatExperienceResourceKey)
            )
        }
    }

    override fun completeExperience() {
        trainingTracker.completeTraining(EXPERIENCE_COMPLETED_TRAINING_CODE)
    }

    override val allowedCheckups: List<String>
        get() = listOf("LUNGS")

    override val patientId: Int?
        get() = modelSafe?.get("patient_id") as Int?

    companion object {
        const val EXPERIENCE_COMPLETED_TRAINING_CODE = "LungsExperienceExperienced"
    }
}
