package com.torbevik.ui.exam.survey.pn_survey

import com.torbevik.flows.feature.survey.PnSurveyStep
import com.torbevik.ui.exam.survey.BaseSurveyPresenter

/**
 * Uses the base survey presenter unchanged for the questions of push-notification surveys.
 */
open class PnSurveyPresenter : BaseSurveyPresenter<PnSurveyPresenter.View, PnSurveyStep>() {

    interface View : BaseSurveyPresenter.SurveyView
}
