/*
 * Decides whether to ask the user to rate the app and, when it should, shows the rating dialog and
 * moves the flow on once the user answers. A forward-only flow step: on entry,
 * checkPreviousRating() reads the stored rating state and rateApplication() scans the survey
 * answers held in the flow model. A dialog is shown only when both allow it. The button the user
 * picks updates the stored rating state, is reported to analytics, and then advances the flow.
 */
package com.torbevik.flows.steps

import com.torbevik.R
import com.torbevik.domain.SurveyKey
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.QuestionType
import com.torbevik.domain.models.SurveyScreenModel
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RateAppStep : DispatchStep() {
    companion object {
        /**
         * Cool-down in whole days after a rating click during which the prompt is skipped.
         */
        const val RATE_PERIOD = 90
    }

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var settingsController: SettingsController

    /**
     * The step only takes part when moving forward, so going back never shows the prompt again.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection == FlowDirection.FORWARD
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // The stored-state check runs first, so the survey data is read only when a prompt is
        // allowed.
        if (checkPreviousRating() || !model.exists("FlowModelConsts_SURVEY_RAW_DATA")) {
            onNext()
            return
        }

        val surveyModelsRaw = model["FlowModelConsts_SURVEY_RAW_DATA"] as List<SurveyScreenModel>?
        if (surveyModelsRaw.isNullOrEmpty() || !rateApplication(surveyModelsRaw)) {
            onNext()
            return
        }

        //track
        analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.RATE_APP, null)

        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
            title(R.string.rate_app_title)
            message(R.string.rate_app_message)
            parameter("positive_button_text", R.string.rate_app_rate_now)
            parameter("negative_button_text", R.string.rate_app_no_thanks)
            parameter("neutral_button_text", R.string.maybe_later)
            priority("3")
        }

        // The flow stays on this step until the user picks a button, because onNext() is called
        // only from this callback, once for each action.
        dialogRegistry.show(dialogUrl) { action ->
            val analyticsAction = when (action) {
                DialogStepAction.POSITIVE -> {
                    val analyticsActionName = AnalyticsActionNames.CLICK_RATE_APP.value
                    // Storing this date starts the RATE_PERIOD window that checkPreviousRating()
                    // measures.
                    storageHelper.lastRatingDate = Date()
                    dispatcher.dispatchUrl("tyto://rate_app")
                    analyticsActionName
                }

                DialogStepAction.NEGATIVE -> AnalyticsActionNames.NOT_NOW_RATE_APP.value

                DialogStepAction.NEUTRAL -> {
                    val analyticsActionName = AnalyticsActionNames.DONT_SHOW_RATE_APP.value
                    // NEUTRAL turns off future suggestions, while NEGATIVE changes no stored
                    // state.
                    storageHelper.shouldSuggestRating = false
                    analyticsActionName
                }
            }

            if (analyticsAction.isNotEmpty()) {
                analyticsReporter.analyticsDialogClick(
                    DONT_USE_createAnalyticsAction(analyticsAction),
                    AnalyticsScreenNames.RATE_APP,
                    null
                )
            }

            onNext()
        }
    }

    /**
     * Returns true at the first rating question whose integer answer is at least its
     * minValueForStoreReview threshold. For example, answer "4" against threshold "3.5" gives 4 >=
     * 3.5, which is true. An answer such as "4.5" fails toIntOrNull, so that question is skipped,
     * as is any question without a threshold.
     */
    private fun rateApplication(surveyScreenModelsRaw: List<SurveyScreenModel>?): Boolean {
        surveyScreenModelsRaw?.forEach { surveyScreenModel ->
            surveyScreenModel.surveyScreenDatas.forEach { questionData ->
                val type = SurveyKey.cSurveyQuestionTypeMap[questionData["type"] ?: ""]

                if (type == QuestionType.RATING_QUESTION) {
                    val selectedRate = questionData["int_ui_answer"]?.toIntOrNull()
                    selectedRate?.let {
                        val minValueForStoreReview = questionData["minValueForStoreReview"]
                        minValueForStoreReview?.let { minReview ->
                            if (selectedRate >= minReview.toFloat()) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * True means skip the prompt: suggestions are turned off, or fewer than RATE_PERIOD whole days
     * have passed since the last rating. toDays truncates, so 89.9 days counts as 89, which is
     * under 90 and skips. A future lastRatingDate gives a negative gap and also skips.
     */
    private fun checkPreviousRating(): Boolean {
        if (!storageHelper.shouldSuggestRating) {
            return true
        }

        val lastRatingDate = storageHelper.lastRatingDate
        val currentDate = System.currentTimeMillis()
        val diffInDays = TimeUnit.MILLISECONDS.toDays(currentDate - lastRatingDate.time)
        return diffInDays < RATE_PERIOD
    }
}
