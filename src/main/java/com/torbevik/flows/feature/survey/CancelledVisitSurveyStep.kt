/*
 * Cancelled-visit survey step that picks a message or survey route for the current screen,
 * publishes the answers to the flow model and asks for confirmation before a skip. Visit,
 * encounter and consultation ids are read from the flow model, falling back to -1 or an empty
 * string.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.visitIntake.getTytoTeladocConsultationId
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import javax.inject.Inject

class CancelledVisitSurveyStep : BaseSurveyStep() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun refreshUI() {
        // Message screens get their own route; every other screen type uses the survey route.
        if (models?.getOrNull(position)?.screenType == "messageScreenView") {
            dispatchScreen("tyto://exam?extra_screen=exam_cancelled_visit_survey_message")
        } else {
            dispatchScreen("tyto://exam?extra_screen=exam_cancelled_visit_survey_survey")
        }
    }

    /**
     * Stores the survey array, the raw screens and the fetched code; nothing is added while no
     * screens are loaded.
     */
    override fun saveModel(model: FlowModel) {
        super.saveModel(model)
        val models = models ?: return
        model.add("FlowModelConsts_SURVEY", surveyManager.generateArraySurvey(models))
        model.add("FlowModelConsts_SURVEY_RAW_DATA", models)
        model.add("FlowModelConsts_RETRIEVED_SURVEY_CODE", retrievedSurveyCode)
    }

    /**
     * Removes exactly the keys that saveModel adds.
     */
    override fun releaseModel(model: FlowModel) {
        super.releaseModel(model)
        model.remove("FlowModelConsts_SURVEY")
        model.remove("FlowModelConsts_SURVEY_RAW_DATA")
        model.remove("FlowModelConsts_RETRIEVED_SURVEY_CODE")
    }

    /**
     * Back is offered only after the first screen.
     */
    override fun shouldEnableBackButton() = position > 0

    override fun surveyKey() = "CANCELLED_SURVEY_QUESTIONNAIRE"

    override fun visitId(): Int {
        return model.get<Int>("visit_id") ?: -1
    }

    override fun encounterId(): String {
        return model.get<String>("encounter_id").orEmpty()
    }

    override fun consultationId(): Int {
        return model.getTytoTeladocConsultationId() ?: -1
    }

    /**
     * Only a positive answer marks the survey skipped and runs the base skip; any other action
     * leaves the step where it is.
     */
    override fun onSkip() {
        val builder = DialogUrlBuilder("tyto://cancelled_visit_survey/skip_dialog") {
            analyticsDialogInfo(AnalyticsScreenNames.CANCELLED_VISIT_SURVEY_SKIP)
            analyticsPositiveButtonActionName(AnalyticsActionNames.EXIT)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CONTINUE)
            title(R.string.TITLE_SKIP_SURVEY)
            message(R.string.MESSAGE_SKIP_SURVEY)
            parameter("positive_button_text", R.string.KEY_YES)
            parameter("negative_button_text", R.string.KEY_NO)
        }
        dialogRegistry.show(builder) {
            if (it == DialogStepAction.POSITIVE) {
                modelSafe?.add("FlowModelConsts_SURVEY_WAS_SKIPPED", true)
                super.onSkip()
            }
        }
    }
}
