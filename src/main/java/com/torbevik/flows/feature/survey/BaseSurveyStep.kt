/*
 * Drives a multi-screen survey inside a flow. It loads the survey when entered with no screens,
 * keeps the screens in models and the current index in position, and turns the current screen into
 * a ScreenEntry for the UI. Answers come back through setQuestions and are stored on the current
 * screen model. Subclasses supply the survey key, visit id and encounter id, and may override the
 * fetch, the error handling and the button title. Moving on sets or clears an all-steps-passed
 * flag in the flow model, while skipping saves the model and state without advancing.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.ScreenEntry
import com.torbevik.domain.models.Survey
import com.torbevik.domain.models.SurveyScreenModel
import com.torbevik.domain.survey.SurveyManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.StepAction
import com.torbevik.flows.core.step.StepState
import com.torbevik.flows.steps.base.BaseListStep
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import io.reactivex.Single
import javax.inject.Inject

abstract class BaseSurveyStep : BaseListStep<SurveyScreenModel>() {
    @Inject
    lateinit var surveyManager: SurveyManager

    /**
     * Code of the most recently fetched survey; empty until a fetch succeeds.
     */
    protected var retrievedSurveyCode = ""

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Fetches only when no screens are loaded, so re-entering keeps earlier answers.
        if (models.isNullOrEmpty()) {
            refreshSurvey()
        }
    }

    /**
     * Returns an empty ScreenEntry when models is null or position is out of range.
     */
    fun getScreenEntry(): ScreenEntry {
        models?.getOrNull(position)?.let { surveyScreen ->
            val dependencies = surveyManager.getDependencyStateUpToCurrentPosition(models!!, position)
            val extras = linkedMapOf<String, String>()
            if (surveyScreen.screenType == "messageScreenView") {
                surveyScreen.surveyScreenDatas.firstOrNull()?.let {
                    val title = it["title"] as? String ?: ""
                    val subTitle = it["subTitle"] as? String ?: ""
                    if (title.isNotEmpty()) extras["title"] = title
                    if (subTitle.isNotEmpty()) extras["sub_title"] = subTitle
                }
            } else {
                // Counts the survey screens and how many of them come before position; e.g.
                // screens [message, survey, survey, survey] at position 2 give stepCount 3 and
                // currentStepNumber 2.
                var stepCount = 0
                var currentStepNumber = 1 // first number is always 1

                models!!.forEachIndexed { index, screenModel ->
                    if (screenModel.screenType == "surveyScreenView") {
                        stepCount++
                        if (index < position) {
                            currentStepNumber++
                        }
                    }
                }

                // A non-survey screen after every survey screen gets currentStepNumber equal to
                // stepCount plus 1, so the step extras are left out there.
                if (stepCount != 0 && stepCount >= currentStepNumber) {
                    extras["step_number"] = currentStepNumber.toString()
                    extras["step_count"] = stepCount.toString()
                }
            }
            extras["int_ui_requires_valid_entries_count"] = surveyScreen.minRequiredFields.toString()
            extras["enable_back_button"] = surveyScreen.enableBackButton.toString()
            if (surveyScreen.nextButtonTitle.isNotEmpty()) extras["next_button_text"] = getNextButtonTitle(surveyScreen)
            if (surveyScreen.screenTitle.isNotEmpty()) extras["bar_title"] = surveyScreen.screenTitle
            else {
                // The survey code is sent only when the screen has no title.
                val surveyCode = surveyKey()
                if (surveyCode.isNotEmpty()) {
                    extras["survey_code"] = surveyCode
                }
            }
            // explicit visibility wins, otherwise shown on survey screens and on all but the last screen
            extras["show_skip_button"] = surveyScreen.skipButtonVisible?.toString()
                    ?: (surveyScreen.screenType == "surveyScreenView" || position < models!!.size - 1).toString()

            // Copies the extras, questions and dependencies into new collections for the entry.
            return ScreenEntry(HashMap(extras),
                    ArrayList(surveyManager.surveyScreenDatasToQuestionEntries(surveyScreen.surveyScreenDatas)),
                    HashMap(dependencies))
        }
        return ScreenEntry()
    }

    /**
     * Converts the UI answers back into screen data on the current screen, where later entries and
     * saveModel read them.
     */
    fun setQuestions(questions: List<QuestionEntry>) {
        models?.get(position)?.surveyScreenDatas = surveyManager.questionEntriesToSurveyScreenDatas(questions)
    }

    override fun onNext() {
        models?.let {
            // The flag is set only when leaving the last screen; removing it otherwise drops a
            // value set before the user went back.
            if (position == it.size - 1) modelSafe?.add("FlowModelConsts_SURVEY_ALL_STEPS_PASSED", true)
            else modelSafe?.remove("FlowModelConsts_SURVEY_ALL_STEPS_PASSED")
        }
        super.onNext()
    }

    override fun onSkip() {
        // Ignored unless the step is active.
        if (stepState !is StepState.Active) return
        // saving the model after update of skip
        modelSafe?.let { saveModel(model) }
        // for skip we need to save the state, but dont want to go next
        // so we are not calling super.onNext()
        saveState()
        dispatchCallback(StepAction.SKIP)
    }

    protected open fun refreshSurvey() {
        dispatcher.showProgress()
        addDisposable(getSurvey(shouldUseCachedVisit()).subscribe({
            dispatcher.hideProgress()
            this.models = it.models
            this.questionnaireId = it.questionnaireId
            retrievedSurveyCode = it.code
            // A new survey always restarts at the first screen.
            position = 0
            if (it.models.isNotEmpty()) {
                refreshUI()
            } else {
                // An empty survey moves straight on; with size 0, position 0 is not size minus 1,
                // so the passed flag is removed.
                onNext()
            }

        }, {
            dispatcher.hideProgress()
            onRefreshSurveyError()
        }))
    }

    /**
     * By default a failed fetch also moves on rather than blocking the flow.
     */
    protected open fun onRefreshSurveyError() {
        onNext()
    }

    /**
     * Left empty, so no screen's answers are cleared here.
     */
    override fun cleanUpModelAtPosition(pos: Int) {
    }

    protected abstract fun surveyKey(): String

    protected abstract fun visitId(): Int

    protected abstract fun encounterId(): String

    protected open fun shouldUseCachedVisit() = true

    /**
     * The base fetch passes -1 for survey and consultation id unless a subclass overrides them.
     */
    protected open fun getSurvey(usedCachedVisit: Boolean): Single<Survey> {
        return surveyManager.fetchSurvey(surveyKey(), visitId(), encounterId(), surveyId(), usedCachedVisit, consultationId())
    }

    protected open fun surveyId() = -1

    protected open fun consultationId() = -1

    protected open fun getNextButtonTitle(model: SurveyScreenModel) = model.nextButtonTitle
}
