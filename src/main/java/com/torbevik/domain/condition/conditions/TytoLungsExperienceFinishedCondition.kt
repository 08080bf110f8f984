/*
 * Passes once the tracker reports the LungsExperienceExperienced training as completed, which is
 * the same flag ShowAsthmaHubCardCondition checks.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.training.TrainingTracker

class TytoLungsExperienceFinishedCondition(
    private val trainingTracker: TrainingTracker
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return trainingTracker.isTrainingCompleted("LungsExperienceExperienced")
    }
}
