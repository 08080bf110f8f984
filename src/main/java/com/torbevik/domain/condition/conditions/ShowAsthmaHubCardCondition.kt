/*
 * Decides from the payload's actScore and one training flag from the tracker whether the asthma
 * hub card shows.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.training.TrainingTracker

class ShowAsthmaHubCardCondition(
    private val dataStore: DataStore,
    private val trainingTracker: TrainingTracker
) : TytoCondition {

    override fun invoke(payload: Map<String, String>): Boolean {
        val actScore = payload["actScore"]
        // The card shows when actScore is missing or empty, and otherwise until
        // LungsExperienceExperienced is completed; for example, "15" with that training completed
        // gives false.
        return actScore.isNullOrEmpty() || !trainingTracker.isTrainingCompleted("LungsExperienceExperienced")
    }

}
