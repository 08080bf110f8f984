/*
 * Counts the family-members step as done when its training was completed or was marked irrelevant;
 * either flag is enough.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.training.TrainingTracker

class TytoFamilyMembersFinishedCondition(private val trainingTracker: TrainingTracker) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return trainingTracker.isTrainingCompleted("FamilyMembersComplete") ||
                trainingTracker.isTrainingCompleted("FamilyMembersMarkedIrrelevant")
    }
}
