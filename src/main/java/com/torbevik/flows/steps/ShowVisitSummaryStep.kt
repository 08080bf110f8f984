/*
 * Shows the patient-history visit status screen for a visit selected in the flow model and backs
 * that screen's actions. onEnter clears visit and patientHistoryEntry, reloads them from model
 * keys, may mark the visit's notes as read, and then dispatches the screen. The other public
 * methods read those two fields, so they reflect the most recent onEnter. showVisitExams and
 * shareExam start nested flows, and each flow's end reason decides whether to redisplay the
 * screen, discard, or advance with a finish_url stored in this model.
 */
package com.torbevik.flows.steps

import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.RxBus
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.domain.models.PatientHistoryEntry
import com.torbevik.domain.models.PatientHistoryEntryType
import com.torbevik.domain.models.Visit
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.models.toVisitEntry
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import javax.inject.Inject

class ShowVisitSummaryStep : DispatchNavigationStep() {
    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var visitRepository: VisitRepository

    @Inject
    lateinit var onlineSessionManager: OnlineSessionManager

    @Inject
    lateinit var notesManager: VisitNotificationNotesManager

    @FlowSerialize(deserialize = true, key = "FlowModelConsts_EXTERNAL_VISIT_NOTES")
    var externalNotes: String? = null

    /**
     * Stays null when the model lacks the selected-visit key. getVisitSummary then falls back to
     * an empty Visit, and showVisitExams does nothing.
     */
    private var visit: Visit? = null
    private var patientHistoryEntry: PatientHistoryEntry? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Both fields are cleared on every entry so values from an earlier visit do not outlive
        // model keys that are now absent.
        patientHistoryEntry = null
        visit = null

        modelSafe?.run {
            if(exists("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT")) {
                visit = get<Visit>("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT")
                // The history entry is only read when a selected visit exists; without it,
                // addShareMenuItem can still return true only through the online-summary path.
                if(exists("FlowModelConsts_PATIENT_HISTORY_SELECTED_PATIENT_HISTORY_ENTRY"))
                    patientHistoryEntry = get<PatientHistoryEntry>("FlowModelConsts_PATIENT_HISTORY_SELECTED_PATIENT_HISTORY_ENTRY")
                checkShouldUpdateReadStatus()
            }
        }

        dispatchScreen("tyto://exam?extra_screen=patient_history_visit_status")
    }

    private fun checkShouldUpdateReadStatus() {
        visit?.run {
            // Only a COMPLETED visit whose notes are not yet marked read qualifies. The local note
            // is removed at once, before the server call. isNotesMarkedAsRead is set only when the
            // request succeeds.
            if (!isNotesMarkedAsRead && (status == "COMPLETED")) {
                notesManager.removeVisitNote(this.serverId, true)
                addDisposable(visitRepository.setReadStatusForNotes(serverId).subscribe({
                    // Writes to the visit the request was sent for, even if a later entry replaced it.
                    this@run.isNotesMarkedAsRead = true
                    onlineSessionManager.updateNotifications().safeSubscribe()
                    // The notification refresh always runs on success, but the feed event is
                    // published only when feeds are enabled.
                    if (settingsManager.areFeedsEnabled()) {
                        RxBus.publishEvent(TytoEvent.UPDATE_NOTIFICATIONS)
                    }
                }, {
                    // errors are ignored
                }))
            }
        }
    }

    fun getVisitSummary(): VisitEntry {
        // Never null: without a selected visit, it returns the entry of a default Visit().
        return visit?.toVisitEntry() ?: Visit().toVisitEntry()
    }

    fun showVisitExams() {
        // Requires a model, a visit and a non-empty exams list. The callback then checks cases in
        // this order: a redirect to the new-user flow, DISCARDED, the patient-search privilege,
        // and finally COMPLETED.
        modelSafe?.run modelRun@{
            visit?.run {
                exams?.let { examOptions ->
                    if (examOptions.isNotEmpty()) {
                        flowManager.openExamInfo(examOptions, this@modelRun) { examFlowModel, reason ->
                            var finishUrl = examFlowModel.get("finish_url", "")

                            examFlowModel.run {
                                if (exists("FlowModelConsts_FLOW_WAS_REDIRECTED_TO_NEW_USER_FLOW")) {
                                    if (finishUrl.isNotEmpty()) dispatcher.dispatchUrl(finishUrl)
                                    return@openExamInfo
                                } else if (reason == FlowEndReason.DISCARDED) {
                                    // A discard_url from the exam flow overrides finish_url. For
                                    // example, finish_url "a" with discard_url "b" stores "b"
                                    // under "discard_url" before onDiscard.
                                    val discardUrl = get<String>("discard_url")

                                    if (discardUrl != null)
                                        finishUrl = discardUrl

                                    if (finishUrl.isNotEmpty())
                                        this@modelRun.add("discard_url", finishUrl)

                                    onDiscard()

                                    return@openExamInfo

                                } else if (settingsManager.getUserPrivileges().usePatientSearch) {
                                    // With patient search enabled, a non-empty finish_url is
                                    // treated like a discard. An empty one falls through to the
                                    // COMPLETED check below.
                                    if (finishUrl.isNotEmpty()) {
                                        this@modelRun.add("discard_url", finishUrl)
                                        onDiscard()
                                        return@openExamInfo
                                    }
                                }

                                // This reads the step's visit field when the callback runs, not a
                                // value captured when the exam flow was opened. Any other reason
                                // redisplays the status screen.
                                if (reason == FlowEndReason.COMPLETED && this@ShowVisitSummaryStep.visit != null) {
                                    this@modelRun.add("finish_url", finishUrl)
                                    onNext()
                                } else dispatchScreen("tyto://exam?extra_screen=patient_history_visit_status")
                            }
                        }
                    }
                }
            }
        }
    }

    fun isPopup(): Boolean {
        return if (modelSafe != null) {
            // Only the key's presence matters; its stored value is ignored. The same holds in
            // isOnlineSummary.
            modelSafe!!.exists("FlowModelConsts_FLOW_NEW_NOTE")
        } else false
    }

    fun isOnlineSummary(): Boolean {
        return if (modelSafe != null) {
            modelSafe!!.exists("FlowModelConsts_VISIT_SUMMARY_FROM_ONLINE")
        } else false
    }

    fun addCloseMenuItem(): Boolean {
        return isPopup() || isOnlineSummary()
    }

    fun addShareMenuItem(): Boolean {
        // The enableStore privilege gates everything. After that, an online summary needs only
        // share-via-mobile. Otherwise the history entry must be STORED or one of the four response
        // types; a null entry yields null, which "== true" turns into false.
        if (!settingsManager.getUserPrivileges().enableStore) return false

        if (isOnlineSummary() && settingsManager.isEnableShareVisitViaMobile()) {
            return true
        }

        return patientHistoryEntry?.run {
            settingsManager.isEnableShareVisitViaMobile() && (type == PatientHistoryEntryType.STORED ||
                    type == PatientHistoryEntryType.RESPONSE ||
                    type == PatientHistoryEntryType.RESPONSEONLINE ||
                    type == PatientHistoryEntryType.WAITINGRESPONSE ||
                    type == PatientHistoryEntryType.WAITINGRESPONSEONLINE)
        } == true
    }

    fun shareExam() {
        flowManager.getMyPhysiciansStep().toFlow().runFlow(model) { _, endReason ->
            if (endReason == FlowEndReason.DISCARDED || endReason == FlowEndReason.DISMISSED) {
                dispatchScreen("tyto://exam?extra_screen=patient_history_visit_status")
            } else {
                with(model) {
                    add("finish_url", "tyto://main")
                }
                onNext()
            }
        }
    }
}
