/*
 * Backs the messages screen by passing message count, list, delete and mark-read calls through to
 * the message manager, and by routing from a message to the matching exam review, visit summary or
 * post-visit survey. The exam and visit routes load the patient's history asynchronously, show
 * progress until it answers, and register each subscription with addDisposable. Visit flows share
 * the step's model: they put their keys in before running the flow and remove them in its
 * completion callback, which then dispatches the messages screen again.
 */
package com.torbevik.flows.feature.message

import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.message.MessageManager
import com.torbevik.domain.models.MessageEntry
import com.torbevik.domain.models.PatientHistoryItem
import com.torbevik.domain.models.toPatientHistoryEntries
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import io.reactivex.Single
import javax.inject.Inject

class MessagesStep : DispatchNavigationStep() {

    /**
     * Cleared whenever messages are fetched through getMessagesAsync and read back through
     * shouldRefreshMessages().
     */
    private var shouldRefreshMessages = false

    @Inject
    lateinit var messageManager: MessageManager

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var flowManager: FlowManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://messages")
    }

    fun getMessagesCountAsync(): Single<Int> {
        return messageManager.getMessagesCountAsync()
    }

    fun getMessagesAsync(): Single<List<MessageEntry>> {
        // Reset before the fetch is made, so the flag reads false as soon as a reload is
        // requested, whether or not that reload succeeds.
        shouldRefreshMessages = false
        return messageManager.getMessages()
    }

    fun deleteMessageAsync(dismissUrl: String): Single<Unit> {
        return messageManager.deleteMessage(dismissUrl)
    }

    fun markMessagesRead(): Single<Unit> {
        return messageManager.markMessagesRead()
    }

    fun openExam(patientId: Int, examId: Int) {
        // Progress is hidden in both the success and the error callback, so it is dismissed
        // however the history request ends.
        showProgress(dispatcher)

        val disposable = examManager.getPatientHistory(patientId)
            .subscribe({ items ->
                hideProgress(dispatcher)
                // The labelled run block lets return@loop leave both nested forEach loops after
                // the first exam whose serverId equals examId. If no exam matches, nothing is
                // dispatched.
                run loop@{
                    items.forEach { item ->
                        item.exams.forEach { exam ->
                            if (exam.serverId == examId) {
                                // Exams that belong to a visit open the visit summary, others the exam review
                                if (item.visit == null) {
                                    // exam_ids lists every exam of the same history item, joined
                                    // with commas; for example, exams 12 and 15 give "12,15".
                                    val url = RouteUrlBuilder("tyto://history_action_exams_review")
                                        .parameter("patient_id", patientId)
                                        .parameter("opened_from_notifications", "true")
                                        .parameter("is_RPM_exam", exam.isRpm)
                                        .parameter("is_CCM_exam", exam.isCcm)
                                        .parameter("exam_ids", item.exams.map { it.serverId }.joinToString(separator = ","))
                                        .prepare()
                                    dispatcher.dispatchUrl(url)
                                } else {
                                    openVisitInfo(item)
                                }

                                return@loop
                            }
                        }
                    }
                }
            }) { hideProgress(dispatcher) }
        // Registered with the step so that the subscription can be disposed along with it.
        addDisposable(disposable)
    }

    fun openVisitNotes(patientId: Int, examId: Int) {
        showProgress(dispatcher)

        val disposable = examManager.getPatientHistory(patientId)
            .subscribe({ items ->
                hideProgress(dispatcher)

                // Here examId is matched against the visit's serverId, not against exam ids. If no
                // history item holds that visit, the callback ends without navigating.
                val selectedVisit = items.firstOrNull { it.visit?.serverId == examId }?.visit ?: return@subscribe
                // Notes are shown when the external notes status is non-empty, or when the visit
                // summary has a non-empty discussion or recommendations. For example, a summary
                // with both fields null and no notes status returns early.
                val shouldShowNotes = selectedVisit.externalNotesStatus?.isNotEmpty() == true ||
                        (selectedVisit.visitSummary?.let { !(it.discussion.isNullOrEmpty() && it.recommendations.isNullOrEmpty()) } == true)

                if (!shouldShowNotes) return@subscribe

                // The new-note flag is removed again in the completion callback, which then
                // returns to the messages screen.
                model.add("FlowModelConsts_FLOW_NEW_NOTE", true)
                model.add("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT", selectedVisit)

                flowManager.getVisitSummaryFlow(false).runFlow(model) { _, _ ->
                    model.remove("FlowModelConsts_FLOW_NEW_NOTE")
                    dispatchScreen("tyto://messages")
                }
            }, { hideProgress(dispatcher) })

        addDisposable(disposable)
    }

    fun openPostVisitSurvey(surveyId: Int) {
        // Returns without doing anything when the flow manager provides no survey step.
        val step = flowManager.getPostVisitSurveyStep() ?: return
        // The survey runs with a fresh model that holds only the survey id, so the step's own
        // model is left untouched.
        val flowModel = FlowModelImpl().apply {
            add("FlowModelConsts_SURVEY_ID", surveyId)
        }
        step.toFlow().runFlow(flowModel) { _, _ ->
            dispatchScreen("tyto://messages")
        }
    }

    fun shouldRefreshMessages(): Boolean {
        return shouldRefreshMessages
    }

    private fun openVisitInfo(patientHistoryItem: PatientHistoryItem) {
        // Wraps the single item in a list to reuse the conversion to history entries. An empty
        // result aborts before the model is changed.
        val entries = arrayListOf<PatientHistoryItem>().apply { add(patientHistoryItem) }.toPatientHistoryEntries()
        if (entries.isEmpty()) return

        TytoLogger.d(TytoModule.TytoModuleLogin, "MessagesStep::openVisitInfo()")
        // Both keys are removed in the completion callback, so they do not stay in the shared
        // model after the summary flow ends.
        model.add("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT", patientHistoryItem.visit)
        model.add("FlowModelConsts_PATIENT_HISTORY_SELECTED_PATIENT_HISTORY_ENTRY", entries.first())
        flowManager.getVisitSummaryFlow(false).runFlow(model) { _, _ ->
            model.apply {
                remove("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT")
                remove("FlowModelConsts_PATIENT_HISTORY_SELECTED_PATIENT_HISTORY_ENTRY")
            }

            dispatchScreen("tyto://messages")
        }
    }
}
