/*
 * Loads a care-management survey for the task id held in the flow model, dispatches a message or
 * question fragment for the current question, and writes the answers back into the flow model.
 * getSurvey reads the task id, and if it is absent the survey fails without a request. saveModel
 * runs after the base step's own save and stores both the generated survey and the raw question
 * models.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.R
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.models.Survey
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.base.showError
import com.torbevik.ui.helper.getTytoString

import io.reactivex.Single

import javax.inject.Inject

open class CcmSurveyStep : BaseSurveyStep() {

    @Inject
    lateinit var ccmRepository: CcmRepository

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
        // This is null when models is not loaded yet or position is out of range, and a null type
        // falls to the question fragment.
        val type = models?.getOrNull(position)?.screenType
        val actionBase = "tyto://ccm"
        if (type == "messageScreenView") {
            dispatchUi(actionBase, "CCM_SURVEY_MESSAGE_FRAGMENT")
        } else {
            dispatchUi(actionBase, "CCM_SURVEY_FRAGMENT")
        }
    }

    override fun shouldUseCachedVisit(): Boolean {
        return false
    }

    override fun getSurvey(usedCachedVisit: Boolean): Single<Survey> {
        // A missing model or key leaves taskId null, so the else branch returns an error Single
        // instead of calling the repository.
        val taskId = modelSafe?.get("CcmFlowModelConsts_CCM_TASK_ID") as Int?

        return if (taskId != null) {
            ccmRepository.getSurvey(taskId).map { Survey("", it, taskId) }
        } else {
            Single.error(RuntimeException("Task id is missing"))
        }
    }

    override fun onRefreshSurveyError() {
        showError(getTytoString(R.string.GET_SURVEY_ERROR), dialogAction = { onDiscard() })
    }

    override fun saveModel(model: FlowModel) {
        super.saveModel(model)

        // If the questions were never loaded, only the base step's state is saved and neither
        // survey key is written.
        val models = models ?: return
        model.add("FlowModelConsts_SURVEY", surveyManager.generateArraySurvey(models))
        model.add("FlowModelConsts_SURVEY_RAW_DATA", models)
    }
}
