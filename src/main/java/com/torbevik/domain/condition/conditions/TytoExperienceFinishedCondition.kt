/*
 * Treats the experience as finished when either the main or the fallback experience training is
 * completed; the fallback is checked only when the main one isn't.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.training.TrainingTracker

class TytoExperienceFinishedCondition(
    private val trainingTracker: TrainingTracker
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return trainingTracker.isTrainingCompleted("ExperienceExperienced") ||
                trainingTracker.isTrainingCompleted("FallbackExperienceExperienced")
    }
}
