/*
 * Presenter for the cancelled-visit message screen, bound to CancelledVisitSurveyStep, with all
 * logic inherited from BaseSurveyPresenter.
 */
package com.torbevik.ui.exam.survey.cancelled_visit

import com.torbevik.flows.feature.survey.CancelledVisitSurveyStep
import com.torbevik.ui.exam.survey.BaseSurveyPresenter

open class CancelledVisitMessagePresenter : BaseSurveyPresenter<CancelledVisitMessagePresenter.View, CancelledVisitSurveyStep>() {
    interface View : SurveyView {

    }
}
