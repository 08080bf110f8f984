/*
 * Default onboarding experience, and the parent of FallbackExperienceStep. It loads the default
 * chat script, sets no checkup restriction, and takes the patient from the primary patient's
 * server id.
 */
package com.torbevik.flows.feature.onboarding.experience

import com.torbevik.R
import com.torbevik.domain.patient.PatientManager
import com.torbevik.ui.helper.readRawAsString

import javax.inject.Inject

/**
 * Initialize and show experience onboarding
 */
open class OnboardingExperienceStep : BaseExperienceStep() {

    @Inject
    lateinit var patientManager: PatientManager

    override fun configureChatEngine() {
        chatEngine.apply {
            reset()
            // load default chat data
            processRawChatExperienceJson(
                readRawAsString(R.raw.onboarding_experience_chat_data)
            )
        }
    }

    override fun completeExperience() {
        trainingTracker.completeTraining(EXPERIENCE_COMPLETED_TRAINING_CODE)
    }

    override val allowedCheckups: List<String>?
        get() = null

    override val patientId: Int?
        get() = patientManager.primaryPatient?.serverId

    companion object {
        const val EXPERIENCE_COMPLETED_TRAINING_CODE = "ExperienceExperienced"
    }
}
