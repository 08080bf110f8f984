/*
 * Runs the post-visit survey pages and passes their results to later steps through the flow model.
 * refreshUI picks the message or survey screen for the current page. saveModel writes the answer
 * array, the raw pages and the retrieved survey code, and releaseModel removes those same three
 * keys. Skipping first asks for confirmation. On confirmation it may cancel the survey message on
 * the server, then sets the skipped flag that PostSurveyStep reads and calls the base skip. The id
 * getters read the flow model, defaulting to -1 or an empty string.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.data.RxBus
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.domain.message.MessageManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.visitIntake.getTytoTeladocConsultationId
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.utils.isValidTytoServerId

import javax.inject.Inject

/**
 * Post-visit survey step. Shows message or survey screens and, when skipped, cancels the
 * survey message before skipping.
 */
class PostVisitSurveyStep : BaseSurveyStep() {

    @Inject lateinit var messageManager: MessageManager
    @Inject lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject lateinit var dialogRegistry: DialogStepRegistry
    @Inject lateinit var settingsManager: SettingsManager

    /**
     * Post-visit surveys render as either a message screen or a survey screen.
     */
    override fun refreshUI() {
        val pages = models
        // A missing page list or an out-of-range position gives null, which falls through to the
        // survey screen.
        val currentPage = pages?.getOrNull(position)
        if (currentPage?.screenType == "messageScreenView") {
            dispatchScreen("tyto://exam?extra_screen=exam_post_visit_survey_message")
        } else {
            dispatchScreen("tyto://exam?extra_screen=exam_post_visit_survey_survey")
        }
    }

    override fun saveModel(model: FlowModel) {
        super.saveModel(model)
        // Without survey pages only the base state is saved, and none of the three survey keys is
        // written.
        val surveyScreens = models ?: return
        model.add(
            "FlowModelConsts_SURVEY",
            surveyManager.generateArraySurvey(surveyScreens)
        )
        model.add("FlowModelConsts_SURVEY_RAW_DATA", surveyScreens)
        model.add(
            "FlowModelConsts_RETRIEVED_SURVEY_CODE",
            retrievedSurveyCode
        )
    }

    override fun releaseModel(model: FlowModel) {
        super.releaseModel(model)
        model.remove("FlowModelConsts_SURVEY")
        model.remove("FlowModelConsts_SURVEY_RAW_DATA")
        model.remove("FlowModelConsts_RETRIEVED_SURVEY_CODE")
    }

    override fun onSkip() {
        val dlg = DialogUrlBuilder("tyto://post_visit_survey/skip_dialog") {
            analyticsDialogInfo(AnalyticsScreenNames.POST_VISIT_SURVEY_SKIP)
            analyticsPositiveButtonActionName(AnalyticsActionNames.EXIT)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CONTINUE)
            title(com.torbevik.R.string.TITLE_SKIP_SURVEY)
            message(com.torbevik.R.string.MESSAGE_SKIP_SURVEY)
            parameter("positive_button_text", com.torbevik.R.string.KEY_YES)
            parameter("negative_button_text", com.torbevik.R.string.KEY_NO)
        }
        // Only the positive action is handled; any other dialog result leaves the step where it
        // is.
        dialogRegistry.show(dlg) { action ->
            if (action == DialogStepAction.POSITIVE) {
                // Only cancel the survey message when a valid server survey id is known.
                val surveyId = modelSafe?.get<Int>("FlowModelConsts_SURVEY_ID") ?: -1
                if (surveyId.isValidTytoServerId()) {
                    dispatcher.showProgress()
                    val disposable = messageManager
                        .deleteMessage("surveys/$surveyId/cancelled")
                        .subscribe(
                            {
                                dispatcher.hideProgress()
                                // The UPDATE_NOTIFICATIONS event is published only when the cancel
                                // succeeds; a failed cancel still skips, just without the event.
                                RxBus.publishEvent(TytoEvent.UPDATE_NOTIFICATIONS)
                                reportAndSkip()
                            },
                            {
                                dispatcher.hideProgress()
                                reportAndSkip()
                            }
                        )
                    addDisposable(disposable)
                } else {
                    reportAndSkip()
                }
            }
        }
    }

    /**
     * Marks the survey as skipped in the model and skips the step.
     */
    private fun reportAndSkip() {
        val kSurveyWasSkipped = "FlowModelConsts_SURVEY_WAS_SKIPPED"
        // PostSurveyStep combines this flag with an empty answer list to mark the survey as
        // skipped. If modelSafe is null, nothing is recorded but the step still skips.
        modelSafe?.add(kSurveyWasSkipped, true)
        super.onSkip()
    }

    override fun surveyKey(): String = "POST_SURVEY_QUESTIONNAIRE"

    override fun visitId(): Int {
        val kVisitId = "visit_id"
        return model.get<Int>(kVisitId) ?: -1
    }

    override fun encounterId(): String {
        val kEncounterId = "encounter_id"
        return model.get<String>(kEncounterId) ?: ""
    }

    override fun surveyId(): Int {
        val kSurveyId = "FlowModelConsts_SURVEY_ID"
        return model.get<Int>(kSurveyId) ?: -1
    }

    /**
     * A missing consultation id maps to -1, the same default the other id getters use.
     */
    override fun consultationId(): Int =
        model.getTytoTeladocConsultationId() ?: -1
}
