/*
 * Records finished trainings in the locally stored list, reports each completion to the academy
 * backend, and answers completion questions from that same local list.
 */
package com.torbevik.domain.training

import com.google.gson.Gson
import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.academy.AcademyTrainingPayload
import com.torbevik.domain.models.TrainingEntity
import com.torbevik.domain.settings.SettingsManager

interface TrainingTracker {
    fun completeTraining(code: String)
    fun isTrainingCompleted(code: String): Boolean

    class Default(
        private val settingsManager: SettingsManager,
        private val academyRepository: AcademyRepository
    ) : TrainingTracker {
        override fun completeTraining(code: String) {
            // Existing entries with this code are dropped and one entry with counter 1 is
            // appended, so repeated calls leave a single entry. The list is saved before the
            // server call, whose outcome does not change local state.
            val updatedList: MutableList<TrainingEntity> =
                mutableListOf<TrainingEntity>().apply {
                    addAll(settingsManager.getTrainings().filter { it.code != code })
                    add(TrainingEntity(code, 1, null, null))
                }
            settingsManager.setTrainings(updatedList)

            val paramsPayload = Gson().toJson(AcademyTrainingPayload(code))

            academyRepository
                .updateAcademyTrainingState(paramsPayload)
                .safeSubscribe()
        }

        /**
         * Completed when the first matching entry has a counter above zero; a missing entry or a
         * null counter gives false.
         */
        override fun isTrainingCompleted(code: String): Boolean =
            (settingsManager.getTrainings().firstOrNull { it.code == code }?.counter ?: 0) > 0
    }
}
