/*
 * Starts an offline exam on the device manager from the flow model, then always moves on with
 * onNext, whether or not an exam was started. The exam starts only when sync is requested, the
 * external-only flag is off, and both the patient and the exam resolve. A training flow whose
 * settings list training checkups starts a training exam with that list. Any other case sends a
 * checkup payload built from the recommended checkups, or, in task mode, those checkups as hidden
 * names only. buildCheckupsPayload merges the suggested checkups with checkups completed in chat
 * when the smart checkup flag is set.
 */
package com.torbevik.flows.steps.device

import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.exam.isTaskMode
import com.torbevik.domain.models.DeviceCheckupPayload
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep

import javax.inject.Inject

class SyncTdToExamStep : DispatchStep() {
    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    /**
     * Filled from the model under the given key; null counts as not training.
     */
    @FlowSerialize("FlowModelConsts_is_training")
    private var isTrainingFlow: Boolean? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val model = model

        // A missing id becomes -1, while a value of any other type makes the cast throw
        // ClassCastException.
        val patientId = model.get("patient_id") as Int? ?: -1
        val patient = patientManager.getPatient(patientId)
        val exam = model.getExamObject()

        // Defaults to false, so syncing happens only when a step has set this key.
        val shouldSyncTd = model["FlowModelConsts_SYNC_TD_TO_OFFLINE_EXAM", false]

        if (!model.get("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM", false) &&
            shouldSyncTd &&
            patient != null && exam != null
        ) {
            // In task mode the recommended checkups are passed as hidden checkups only
            var hiddenCheckups: List<String>? = null
            // In task mode this is null, so buildCheckupsPayload returns null and the checkups
            // reach the device only through hiddenCheckups.
            val recommendedCheckupsList =
                if (model.isTaskMode()) {
                    @Suppress("UNCHECKED_CAST")
                    val taskCheckups =
                        model.get("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS")
                            as List<RecommendedCheckup>?
                    hiddenCheckups = taskCheckups?.map { it.checkupType }
                    null
                } else {
                    getRecommendedCheckupsList()
                }

            // Non-null only in a training flow; outside it the setting is never read.
            val trainingCheckups =
                if (isTrainingFlow == true) {
                    settingsManager
                        .getGeneralParams()
                        .trainingVisitCheckups
                } else {
                    null
                }

            // An empty training list falls through to the normal offline exam, the same as a null
            // one.
            if (!trainingCheckups.isNullOrEmpty()) {
                deviceManager.startTrainingOfflineExam(
                    patient.internalId,
                    exam.serverId,
                    false,
                    patient,
                    settingsManager.getGeneralParams().trainingVisitCheckups,
                )
            } else {
                deviceManager.startOfflineExam(
                    patient.internalId,
                    exam.serverId,
                    false,
                    patient,
                    buildCheckupsPayload(model, recommendedCheckupsList),
                    hiddenCheckups,
                )
            }
        }

        onNext()
    }

    /**
     * Returns null without the view privilege, so no payload is built for the exam.
     */
    private fun getRecommendedCheckupsList(): List<RecommendedCheckup>? {
        if (!settingsManager.getUserPrivileges().enableViewRecommendedCheckups) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        return model.get("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS") as List<RecommendedCheckup>?
    }

    /**
     * Example in smart flow: suggested [A, B] and completed [B, C] give A (suggested, isDone
     * null), B (suggested, isDone true), C (not suggested, isDone true).
     */
    private fun buildCheckupsPayload(
        model: FlowModel,
        suggestedCheckups: List<RecommendedCheckup>?,
    ): List<DeviceCheckupPayload>? {
        // No suggested checkups means no payload at all, even if checkups were completed in chat.
        suggestedCheckups ?: return null
        val isSmartCheckupFlow = model["FlowModelConsts_IS_SMART_CHECKUP_FLOW", false]
        // Outside the smart flow, completion in chat is ignored and every entry has isDone null.
        if (!isSmartCheckupFlow) {
            return suggestedCheckups.map { checkupType ->
                DeviceCheckupPayload(
                    name = checkupType.checkupType,
                    isSuggested = true,
                    isDone = null,
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        val completedSmartCheckups =
            model.get("FlowModelConsts_SMART_CHECKUP_COMPLETED_IN_CHAT")
                as List<String>?
                ?: emptyList()
        // The set drops duplicate completed names; duplicate suggested entries are kept, because
        // edgeList maps the original list.
        val completedSmartCheckupsSet = completedSmartCheckups.toSet()
        val suggestedCheckupsTypes = suggestedCheckups.map { it.checkupType }.toSet()
        // Every suggested checkup stays visible. It is marked done only if it was also
        // completed in chat.
        val edgeList =
            suggestedCheckups.map { checkup ->
                DeviceCheckupPayload(
                    name = checkup.checkupType,
                    isSuggested = true,
                    isDone = if (completedSmartCheckupsSet.contains(checkup.checkupType)) true else null,
                )
            }

        // Checkups completed in chat that were not suggested are added hidden
        val deltaOnlyList =
            completedSmartCheckupsSet
                .filter { it !in suggestedCheckupsTypes }
                .map { DeviceCheckupPayload(name = it, isSuggested = false, isDone = true) }

        // Suggested entries come first in their original order, then chat-only ones in first-seen
        // order, since toSet keeps insertion order.
        return edgeList + deltaOnlyList
    }
}
