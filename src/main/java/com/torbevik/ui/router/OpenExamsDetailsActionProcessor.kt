package com.torbevik.ui.router

import android.content.Context
import com.torbevik.data.RxBus
import com.torbevik.data.TytoExamFlowEndEvent
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.history.model.toPatientHistoryTypeTwoEntryState
import com.torbevik.domain.models.ExamType
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.utils.toBool

class OpenExamsDetailsActionProcessor : IActionProcessor {

    /**
     * Reading this or `dispatcher` before `initFlowManagerAndActionDispatcher` sets them throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var flowManager: FlowManager
    lateinit var dispatcher: IActionDispatcher

    fun initFlowManagerAndActionDispatcher(flowManager: FlowManager, dispatcher: IActionDispatcher) {
        this.flowManager = flowManager
        this.dispatcher = dispatcher
    }

    override fun canProcess(actionUrl: String): Boolean {
        return UrlMatcher.isMatch(actionUrl, "tyto://history_action_exams_review")
    }

    override fun processUrl(actionUrl: String, contextToRun: Context?): Boolean {
        val params = mutableMapOf<String, String>()
        // `extractKeys` fills `params` from the action URL according to the template.
        UrlMatcher.extractKeys(actionUrl, "tyto://history_action_exams_review", params)

        // A missing or non-numeric `patient_id` becomes -1, and that value still goes into the
        // model and into the patient history route.
        val patientId = params["patient_id"]?.toIntOrNull() ?: -1
        // Ids that cannot be parsed are kept as -1
        val examIds = params["exam_ids"]
                                 ?.split(',')
                                 ?.map { it.toIntOrNull() ?: -1 }
                         ?: arrayListOf()
        val itemState = params["state"] ?: ""
        // `toBoolean` gives true only for "true" in any letter case, so any other value or a
        // missing key counts as false.
        val openedFromNotifications = params["opened_from_notifications"]
                ?.toBoolean() ?: false
        val isRpmExam = params["is_RPM_exam"]?.toBoolean() ?: false
        val isCcmExam = params["is_CCM_exam"]?.toBoolean() ?: false

        // A non-blank return URL takes priority over every other route when the flow ends without
        // completing.
        val returnUrl = params["PREFERRED_FLOW_RETURN_URL"] ?: ""
        // The same model is filled here, read by the flow, and read again in the end callback for
        // `finish_url`.
        val model: FlowModel = FlowModelImpl()
        model.add("patient_id", patientId)
        model.add("FlowModelConsts_EXAM_VIEW_MODE", "historyView")
        model.add("FlowModelConsts_EXAM_VIEW_ITEM_STATE", itemState)
        // For example, `exam_ids=4,abc,7` gives [4, -1, 7], and without `exam_ids` the list is
        // empty.
        model.add("FlowModelConstsEXAMS_IDS_LIST", examIds)

        model.add("exam_type", ExamType.HISTORY)
        // The CCM key is added only when the flag is true, so otherwise the model has no such key
        // at all.
        if (isCcmExam) {
            model.add("FlowModelConsts_EXAM_CCM_MODE", true)
        }
        // The RPM branch also marks home monitoring mode and takes the RPM flow for the same entry
        // state.
        if (isRpmExam.toBool()) {
            model.add("FlowModelConsts_EXAM_HOME_MONITORING_MODE", true)
            flowManager.getOpenRpmExamsFlow(itemState.toPatientHistoryTypeTwoEntryState())
                    .runFlow(model) { flow, flowEndReason ->
                        RxBus.publishEventObj(TytoExamFlowEndEvent(ExamType.HISTORY, flowEndReason))
                        if (flowEndReason != FlowEndReason.COMPLETED) {
                            when {
                                returnUrl.isNotBlank() -> dispatcher.dispatchUrl(returnUrl)
                                flowManager.getUserPrivileges().usePatientSearch -> dispatcher.dispatchUrl(
                                        RouteUrlBuilder("tyto://exam_patient_history")
                                                .parameter("patient_id", patientId)
                                                .prepare()
                                )
                                openedFromNotifications -> dispatcher.dispatchUrl("tyto://messages")
                                else -> dispatcher.dispatchUrl("tyto://main")
                            }
                            // This leaves only the callback, so a non-completed end never reaches
                            // the finish URL routing.
                            return@runFlow
                        }
                        // This is read after the flow ends, so the flow's steps can set where a
                        // completed flow goes next.
                        val activeFinishUrl = model.get<String>("finish_url") ?: ""
                        if (activeFinishUrl.isNotEmpty()) {
                            dispatcher.dispatchUrl(activeFinishUrl)
                        } else {
                            dispatcher.dispatchUrl("tyto://main?active_feeds_tab=feedTab")
                        }

                    }
        } else {
            // Apart from the home monitoring flag, this branch handles the end of the flow exactly
            // like the RPM branch.
            flowManager.getOpenExamsFlow(itemState.toPatientHistoryTypeTwoEntryState())
                    .runFlow(model) { flow, flowEndReason ->
                        RxBus.publishEventObj(TytoExamFlowEndEvent(ExamType.HISTORY, flowEndReason))
                        if (flowEndReason != FlowEndReason.COMPLETED) {
                            when {
                                returnUrl.isNotBlank() -> dispatcher.dispatchUrl(returnUrl)
                                flowManager.getUserPrivileges().usePatientSearch -> dispatcher.dispatchUrl(
                                        RouteUrlBuilder("tyto://exam_patient_history")
                                                .parameter("patient_id", patientId)
                                                .prepare()
                                )
                                openedFromNotifications -> dispatcher.dispatchUrl("tyto://messages")
                                else -> dispatcher.dispatchUrl("tyto://main")
                            }
                            return@runFlow
                        }
                        val activeFinishUrl = model.get<String>("finish_url") ?: ""
                        if (activeFinishUrl.isNotEmpty()) {
                            dispatcher.dispatchUrl(activeFinishUrl)
                        } else {
                            dispatcher.dispatchUrl("tyto://main?active_feeds_tab=feedTab")
                        }
                    }
        }
        // The result does not depend on the flow; the outcome is handled later in the callback.
        return true
    }
}
