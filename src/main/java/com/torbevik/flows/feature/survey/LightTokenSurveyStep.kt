/*
 * Loads a survey for the task token in the flow model, authorising with the light token stored for
 * the model's user id. It shows the push-notification survey screen with an extra_screen value
 * chosen by the current question's screen type. saveModel stores the generated survey and the raw
 * models under the keys that LightTokenPostSurveyStep later reads to send the answers. Any failure
 * to load the survey ends in an error dialog that discards the flow.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.R
import com.torbevik.data.LightAuthenticationStorage
import com.torbevik.data.repository.light_token.LightTokenRepository
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.Survey
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.base.showError
import com.torbevik.ui.helper.getTytoString

import io.reactivex.Single

import javax.inject.Inject

class LightTokenSurveyStep : BaseSurveyStep() {

    @Inject
    lateinit var lightTokenRepository: LightTokenRepository

    @Inject
    lateinit var storageHelper: StorageHelper

    override fun visitId(): Int {
        return -1
    }

    override fun surveyKey(): String {
        return ""
    }

    override fun encounterId(): String {
        return ""
    }

    override fun refreshUI() {
        // A null type, from unloaded models or an out-of-range position, selects the survey screen
        // rather than the message screen.
        val type = models?.getOrNull(position)?.screenType
        val actionBase = "tyto://push_notification_survey"
        if (type == "messageScreenView") {
            dispatchScreen("$actionBase?extra_screen=ccm_light_token_survey_message")
        } else {
            dispatchScreen("$actionBase?extra_screen=ccm_light_token_survey_survey")
        }
    }

    override fun shouldUseCachedVisit(): Boolean {
        return false
    }

    override fun getSurvey(usedCachedVisit: Boolean): Single<Survey> {
        val taskToken = modelSafe?.get("CcmFlowModelConsts_CCM_TASK_TOKEN") as String?

        return if (!taskToken.isNullOrEmpty()) {
            val lightToken = getLightToken()
            if (!lightToken.isNullOrEmpty()) {
                // Unlike CcmSurveyStep, the Survey is built without a task id because this path
                // has only a token.
                lightTokenRepository.getSurvey(lightToken, taskToken).map { Survey("", it) }
            } else {
                Single.error(RuntimeException("Light token is missing"))
            }
        } else {
            Single.error(RuntimeException("Task token is missing"))
        }
    }

    override fun onRefreshSurveyError() {
        // The error dialog's action discards the flow, so a load failure never shows an empty
        // survey.
        showError(getTytoString(R.string.GET_SURVEY_ERROR), dialogAction = { onDiscard() })
    }

    override fun saveModel(model: FlowModel) {
        super.saveModel(model)

        // If the questions were never loaded, nothing is added under the survey keys, and the post
        // step then sees null steps.
        val models = models ?: return
        model.add("FlowModelConsts_SURVEY", surveyManager.generateArraySurvey(models))
        model.add("FlowModelConsts_SURVEY_RAW_DATA", models)
    }

    private fun getLightToken(): String? {
        // A missing model or user id gives null here, and getSurvey reports that as "Light token
        // is missing".
        val userId = modelSafe?.get("CcmFlowModelConsts_USER_ID") as Int? ?: return null
        return LightAuthenticationStorage(storageHelper.lightAuthenticationStorage)
            .getLightAuthenticationToken(userId)
    }
}
