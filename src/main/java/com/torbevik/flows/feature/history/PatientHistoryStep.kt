/*
 * Shows the patient history screen when the step is entered and loads the history for the flow
 * model's patient_id. It keeps the raw history items so that a tapped entry can be matched back to
 * its item by recordId. An item that has a visit runs the visit summary flow. Any other item
 * dispatches an exam review URL built from its exams. showItemDetails does nothing until a
 * getPatientHistory result has been received, because the cached history is still null until then.
 */
package com.torbevik.flows.feature.history

import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PatientHistoryEntry
import com.torbevik.domain.models.PatientHistoryItem
import com.torbevik.domain.models.Visit
import com.torbevik.domain.models.toPatientEntry
import com.torbevik.domain.models.toPatientHistoryEntries
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.isCompleted
import com.torbevik.flows.core.flow.isDiscarded
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import io.reactivex.Single
import javax.inject.Inject

class PatientHistoryStep : DispatchNavigationStep() {

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var patientManager: PatientManager

    /**
     * Raw items from the last successful getPatientHistory emission; null before that, and
     * replaced on every later emission.
     */
    private var history: List<PatientHistoryItem>? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchPatientHistoryScreen()
    }

    fun getPatientHistory(): Single<List<PatientHistoryEntry>> =
        examManager.getPatientHistory(
            model["patient_id"] as Int? ?: -1
        ).map { history ->
            this.history = history
            history.toPatientHistoryEntries()
        }

    fun showItemDetails(patientHistoryEntry: PatientHistoryEntry) {
        val recordId = patientHistoryEntry.recordId
        TytoLogger.d(TytoModule.TytoModuleLogin, "PatientHistoryStep::showItemDetails()")
        // It returns quietly if history was never loaded or no item has this recordId; with
        // duplicate recordIds the first item wins.
        val data = history ?: return
        val item = data.firstOrNull { it.recordId == recordId } ?: return

        val visit = item.visit
        if (visit != null) {
            openVisitInfo(visit, patientHistoryEntry)
        } else {
            val exams = item.exams
            val patientId = exams.firstOrNull()?.patientId
            val builder = RouteUrlBuilder("tyto://history_action_exams_review")
                .parameter("exam_ids", exams.map { it.serverId }.joinToString(","))
            // The patient id is only attached when the first exam has one
            if (patientId != null) {
                builder.parameter("patient_id", patientId)
            }
            dispatcher.dispatchUrl(builder.prepare())
        }
    }

    fun showAmWellVisitDetails(flowModel: FlowModel) {
        TytoLogger.d(TytoModule.TytoModuleLogin, "PatientHistoryStep::showAmWellVisitDetails()")

        // Both arguments are ignored, so the history screen is redisplayed however the summary
        // flow ends.
        val completion = { result: FlowModel, reason: FlowEndReason ->
            dispatchPatientHistoryScreen()
        }

        flowManager.getVisitSummaryFlow(false).runFlow(flowModel, completion)
    }

    fun getSelectedPatient(): PatientEntry? =
        patientManager
            .getPatient(
                modelSafe?.get("patient_id") as Int? ?: -1
            )?.toPatientEntry()

    private fun openVisitInfo(visit: Visit, patientHistoryEntry: PatientHistoryEntry) {
        TytoLogger.d(TytoModule.TytoModuleLogin, "PatientHistoryStep::openVisitInfo()")

        // The step's own model is changed in place, so the selected visit and entry stay in it
        // after the summary flow returns.
        val flowModel = model
        flowModel.add("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT", visit)
        flowModel.add("FlowModelConsts_PATIENT_HISTORY_SELECTED_PATIENT_HISTORY_ENTRY", patientHistoryEntry)

        // A completed run with a non-empty finish_url copies it into discard_url and discards this
        // step. A discarded run with a non-empty discard_url keeps it and discards. Every other
        // outcome, such as a completed run with no finish_url, redisplays the history screen.
        val completion = { lastStep: FlowModel, result: FlowEndReason ->
            val finishUrl = lastStep.get("finish_url") as String? ?: ""
            val discardUrl = lastStep.get("discard_url") as String? ?: ""
            if (finishUrl.isNotEmpty() && result.isCompleted) {
                lastStep.add("discard_url", finishUrl)
                super.onDiscard()
            } else if (discardUrl.isNotEmpty() && result.isDiscarded) {
                lastStep.add("discard_url", discardUrl)
                super.onDiscard()
            } else {
                dispatchPatientHistoryScreen()
            }
        }

        flowManager.getVisitSummaryFlow(false).runFlow(flowModel, completion)
    }

    private fun dispatchPatientHistoryScreen() {
        // The usePatientSearch privilege picks the pro home variant of the history screen.
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            dispatchScreen("tyto://exam?extra_screen=patient_history_for_pro_home")
        } else {
            dispatchScreen("tyto://exam?extra_screen=patient_history_home")
        }
    }
}
