/*
 * Passes once the tracker reports the FamilyHealthProfileCompleted training as completed; the
 * payload is not consulted.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.training.TrainingTracker

class TytoHealthProfileFinishedCondition(private val trainingTracker: TrainingTracker) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return trainingTracker.isTrainingCompleted("FamilyHealthProfileCompleted")
    }
}
