/*
 * Presenter for the push-notification message screen; it and its View add nothing to their bases.
 */
package com.torbevik.ui.exam.survey.pn_survey

import com.torbevik.flows.feature.survey.PnSurveyStep
import com.torbevik.ui.exam.survey.BaseSurveyPresenter

open class PnMessagePresenter : BaseSurveyPresenter<PnMessagePresenter.View, PnSurveyStep>() {

    interface View : BaseSurveyPresenter.SurveyView {

    }
}
