/*
 * Presenter for the cancelled-visit survey screen, which adds nothing to BaseSurveyPresenter
 * beyond fixing its View and step types.
 */
package com.torbevik.ui.exam.survey.cancelled_visit

import com.torbevik.flows.feature.survey.CancelledVisitSurveyStep
import com.torbevik.ui.exam.survey.BaseSurveyPresenter

open class CancelledVisitSurveyPresenter : BaseSurveyPresenter<CancelledVisitSurveyPresenter.View, CancelledVisitSurveyStep>() {
    interface View : SurveyView {

    }
}
