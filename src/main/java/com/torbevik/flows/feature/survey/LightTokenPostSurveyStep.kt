/*
 * Sends the collected survey answers when the step is entered. It uses a task token from the flow
 * model and a light token stored for the user id in the model. It reads the survey under the same
 * keys that LightTokenSurveyStep.saveModel writes, so that step's save must run first. On success
 * it either runs a nested insights flow or shows a confirmation dialog, and both continue with
 * onNext. Missing tokens or a failed request show an error dialog whose action discards the flow.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.LightAuthenticationStorage
import com.torbevik.data.repository.light_token.LightTokenRepository
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class LightTokenPostSurveyStep : DispatchStep() {

    @Inject
    lateinit var lightTokenRepository: LightTokenRepository

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var tytoBus: TytoBus

    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val flowModel = model
        val taskToken = flowModel.get("CcmFlowModelConsts_CCM_TASK_TOKEN") as String?
        val lightToken = getLightToken()

        // Both tokens are required, and either one null or empty stops here before any event is
        // published or any request is sent.
        if (taskToken.isNullOrEmpty() || lightToken.isNullOrEmpty()) {
            showError(getTytoString(R.string.SEND_SURVEY_ERROR), dialogAction = { onDiscard() })
            return
        }

        val steps = flowModel.get("FlowModelConsts_SURVEY") as List<QuestionStep>?

        val allStepsPassed = flowModel.get("FlowModelConsts_SURVEY_ALL_STEPS_PASSED") as Boolean? ?: false
        val surveyWasSkipped = flowModel.get("FlowModelConsts_SURVEY_WAS_SKIPPED") as Boolean? ?: false
        // For example, null or empty steps with the skipped flag set give true, and non-empty
        // steps give false whatever the flags hold. Empty steps with neither flag set also give
        // false.
        val wasDeleted = (steps?.isEmpty() ?: true) && (surveyWasSkipped || allStepsPassed)

        // These events go out before the post is subscribed, so they fire whether or not the
        // request later succeeds.
        tytoBus.publishEvent(TytoEvent.UPDATE_DASHBOARD)
        tytoBus.publishEvent(TytoEvent.UPDATE_FEEDS)

        // The progress indicator is shown before subscribing, and the success and error callbacks
        // each hide it first.
        showProgress(dispatcher)
        val disposable = lightTokenRepository.postSurvey(lightToken, taskToken, steps ?: emptyList(), wasDeleted)
            .subscribe({ response ->
                hideProgress(dispatcher)

                // If evaluatedConditions is null, this whole expression is null, and the user sees
                // the plain saved message instead of insights.
                val asthmaSurveyInsights = response.evaluatedConditions?.toAsthmaSurveyInsights()
                if (asthmaSurveyInsights != null) {
                    showSurveyInsights(asthmaSurveyInsights)
                } else {
                    showSurveySentMessage()
                }
            }, {
                hideProgress(dispatcher)

                showError(
                    getTytoString(R.string.SEND_SURVEY_ERROR),
                    dialogAction = { onDiscard() }
                )
            })
        addDisposable(disposable)
    }

    private fun getLightToken(): String? {
        // If the model or the user id is absent, this returns null, and onEnter then treats it
        // like a missing token and shows the error.
        val userId = modelSafe?.get("CcmFlowModelConsts_USER_ID") as Int? ?: return null
        return LightAuthenticationStorage(storageHelper.lightAuthenticationStorage)
            .getLightAuthenticationToken(userId)
    }

    private fun showSurveyInsights(asthmaSurveyInsights: AsthmaSurveyInsights) {
        // The insights flow gets a new model of its own rather than this step's model, carrying
        // the insights and a from-push flag set to true.
        val flowModel = FlowModelImpl().apply {
            add("CcmFlowModelConsts_SURVEY_INSIGHTS", asthmaSurveyInsights)
            add("CcmFlowModelConsts_SURVEY_INSIGHTS_FROM_PUSH", true)
        }
        flowBuilder {
            step { CcmSurveyInsightsStep() }
        }.runFlow(flowModel) { _, _ -> onNext() }
    }

    private fun showSurveySentMessage() {
        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
            title(R.string.CCM_KEY_RESPONSE_SAVED_TITLE)
            message(R.string.CCM_KEY_RESPONSE_SAVED_MESSAGE)
            // The button text is passed as a string resource id
            parameter("positive_button_text", R.string.CCM_KEY_RESPONSE_SAVED_BUTTON)
        }
        // Dismissing the confirmation dialog moves the flow on with onNext.
        TorbeVikApplication.instance.dialogRegistry.show(dialogUrl) { onNext() }
    }
}
