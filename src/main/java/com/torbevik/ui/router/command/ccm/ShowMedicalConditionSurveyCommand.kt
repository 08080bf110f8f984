/*
 * Runs a two-step survey flow, first the CCM medical condition survey and then its post step, with
 * the progress display hidden. When the flow completes it dispatches the finish URL. The survey
 * code may be overridden by param and otherwise takes a fixed default.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.survey.CcmMedicalConditionSurveyStep
import com.torbevik.flows.feature.survey.PostCcmMedicalConditionSurveyStep
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class ShowMedicalConditionSurveyCommand(
    private val dispatcher: IActionDispatcher
) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        val surveyCode =
            params["FlowModelConsts_RETRIEVED_SURVEY_CODE"] ?: "CCM_MEDICAL_CONDITION_SURVEY"
        // finish_url is decoded. If it is absent, or decodeOrNull gives null, the route falls back
        // to the main screen.
        val finishUrl = params["finish_url"]?.decodeOrNull() ?: "tyto://main"
        val flowModel = FlowModelImpl().apply {
            add("FlowModelConsts_RETRIEVED_SURVEY_CODE", surveyCode)
            add("CcmFlowModelConsts_SURVEY_HIDE_PROGRESS", true)
        }
        // The steps run in the order they are declared. The completion callback ignores the flow's
        // results and only navigates.
        flowBuilder {
            step {
                CcmMedicalConditionSurveyStep()
            }
            step {
                PostCcmMedicalConditionSurveyStep()
            }
        }.runFlow(flowModel) { _, _ ->
            dispatcher.dispatchUrl(finishUrl)
        }
    }
}
