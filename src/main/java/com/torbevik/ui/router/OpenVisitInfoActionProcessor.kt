package com.torbevik.ui.router

import android.content.Context
import com.torbevik.data.RxBus
import com.torbevik.data.TytoExamFlowEndEvent
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.models.ExamType
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.addAndReport
import com.torbevik.ui.base.RouteUrlBuilder

class OpenVisitInfoActionProcessor : IActionProcessor {

    lateinit var flowManager: FlowManager
    lateinit var dispatcher: IActionDispatcher

    fun initFlowManagerAndActionDispatcher(flowManager: FlowManager, dispatcher: IActionDispatcher) {
        this.flowManager = flowManager
        this.dispatcher = dispatcher
    }

    override fun canProcess(actionUrl: String): Boolean {
        return UrlMatcher.isMatch(actionUrl, "tyto://history_action_visit_summary")
    }

    override fun processUrl(actionUrl: String, contextToRun: Context?): Boolean {
        val params = mutableMapOf<String, String>()
        UrlMatcher.extractKeys(actionUrl, "tyto://history_action_visit_summary", params)

        val patientId = params["patient_id"]?.toIntOrNull() ?: -1
        // A missing or non-numeric visit id becomes -1, the same as the patient id.
        val visitId = params["visit_id"]?.toIntOrNull() ?: -1
        // Ids that cannot be parsed are kept as -1
        val examIds = params["exam_ids"]
                               ?.split(',')
                               ?.map { it.toIntOrNull() ?: -1 }
                       ?: arrayListOf()
        val model: FlowModel = FlowModelImpl()
        model.addAndReport("patient_id", patientId)
        model.addAndReport("visit_id", visitId)
        model.add("FlowModelConstsEXAMS_IDS_LIST", examIds)

        // `exams_count` is added only when it parses. For example, "5" stores 5, while "five"
        // leaves the key out.
        params["exams_count"]?.toIntOrNull()?.let {
            model.add("exams_count", it)
        }


        flowManager.getOpenVisitInfoFlow().runFlow(model) { flow, flowEndReason ->
            RxBus.publishEventObj(TytoExamFlowEndEvent(ExamType.HISTORY, flowEndReason))
            // Unlike the exams review, there is no return URL or notifications route here. Only
            // the patient search privilege picks between the two routes.
            if (flowEndReason != FlowEndReason.COMPLETED) {
                if (flowManager.getUserPrivileges().usePatientSearch) {
                    dispatcher.dispatchUrl(
                            RouteUrlBuilder("tyto://exam_patient_history")
                                    .parameter("patient_id", patientId)
                                    .prepare()
                    )
                } else {
                    dispatcher.dispatchUrl("tyto://main")
                }
                return@runFlow
            }
            // `finish_url` is read from the same model the flow ran on, so a step inside the flow
            // can set it.
            val activeFinishUrl = model.get<String>("finish_url") ?: ""
            if (activeFinishUrl.isNotEmpty()) {
                dispatcher.dispatchUrl(activeFinishUrl)
            } else {
                // The reset step runs as its own flow on a new empty model, and its end callback
                // does nothing.
                flowManager.getResetToEntryPointStep().toFlow().runFlow(FlowModelImpl()) { flow, flowEndReason ->

                }
            }
        }
        // This is returned as soon as the flow is started; routing happens later in the callback.
        return true
    }
}
