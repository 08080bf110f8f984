/*
 * Runs a one-step flow for choosing exams to share for a patient, then routes on the outcome. The
 * patient id goes into a fresh flow model before the flow starts. The completion callback reads
 * the chosen ids back from that same model.
 */
package com.torbevik.ui.router.command.share_exam

import com.torbevik.core.extensions.getInt
import com.torbevik.domain.exam.ExamController
import com.torbevik.domain.models.ExamType
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsExt.getShareExamsIds
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsStep
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class ChooseShareExamsCommand(private val dispatcher: IActionDispatcher,
                              private val examController: ExamController) : Command {

    override fun execute(params: Map<String, String>) {
        // When getInt yields null, the id falls back to -1. That value is still passed to the
        // flow, the URL builder and the exam controller.
        val patientId = params.getInt("patient_id") ?: -1
        val chooseShareExamsFlow = ChooseShareExamsStep().toFlow()
        val flowModel = FlowModelImpl()
        flowModel.add("patient_id", patientId)
        chooseShareExamsFlow.runFlow(flowModel) { model, endReason ->
            if (endReason == FlowEndReason.DISMISSED) {
                dispatcher.dispatchUrl("tyto://go_back")
                return@runFlow
            }

            val selectedChooseShareExamsIds = model.getShareExamsIds()
            if (selectedChooseShareExamsIds.isEmpty()) {
                // An explicit discard_url wins. Otherwise the what_to_do_next route is built with
                // the patient id and a flag marking this screen as already shown.
                val discardUrl = params["discard_url"] ?:
                    RouteUrlBuilder("tyto://what_to_do_next")
                        .parameter("patient_id", patientId)
                        .parameter("WAS_CHOOSE_SHARE_EXAM_SHOWN", true)
                        .prepare()
                dispatcher.dispatchUrl(discardUrl)
            } else {
                val finishUrl = params["finish_url"]
                // A blank finish_url counts as absent, so an empty string falls through to
                // entering the exam.
                if (!finishUrl.isNullOrBlank()) {
                    dispatcher.dispatchUrl(finishUrl)
                } else {
                    // The selected ids and the shown flag reach the forward exam as extra model
                    // data.
                    examController.enter(patientId,
                            ExamType.FORWARD,
                            additionalModelData = mapOf("FlowModelConsts_CHOOSE_SHARE_EXAMS_IDS" to selectedChooseShareExamsIds,
                                    "WAS_CHOOSE_SHARE_EXAM_SHOWN" to true))
                }
            }
        }
    }

}
