/*
 * Variant of the default onboarding experience that completes its own training code instead of the
 * default one. It tags analytics with that code under TRAINING_CODE for the life of the step, and
 * after the base exit logic runs it resets the chat engine.
 */
package com.torbevik.flows.feature.onboarding.experience

import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.flows.core.step.FlowDirection

class FallbackExperienceStep : OnboardingExperienceStep() {
    override fun onEnter(flowDirection: FlowDirection) {
        // Added before super.onEnter, so the tag is already present while the chat is configured
        // and the screen is shown.
        analyticsReporter.addFlowState(AnalyticsExtraParamNames.TRAINING_CODE.value, FALLBACK_EXPERIENCE_COMPLETED_TRAINING_CODE)
        super.onEnter(flowDirection)
    }

    override fun completeExperience() {
        trainingTracker.completeTraining(FALLBACK_EXPERIENCE_COMPLETED_TRAINING_CODE)
    }

    override fun onExit() {
        super.onExit()
        analyticsReporter.removeFlowState(AnalyticsExtraParamNames.TRAINING_CODE.value)
        // Runs after super.onExit has already ended the chat exam.
        chatEngine.reset()
    }

    companion object {
        const val FALLBACK_EXPERIENCE_COMPLETED_TRAINING_CODE = "FallbackExperienceExperienced"
    }

}
