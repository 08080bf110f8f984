/*
 * Adds no logic of its own: it binds BaseSurveyPresenter to its View and LightTokenSurveyStep for
 * the message screen.
 */
package com.torbevik.ui.ccm.survey.light_token

import com.torbevik.flows.feature.survey.LightTokenSurveyStep
import com.torbevik.ui.exam.survey.BaseSurveyPresenter

open class LightTokenMessagePresenter :
    BaseSurveyPresenter<LightTokenMessagePresenter.View, LightTokenSurveyStep>() {

    interface View : BaseSurveyPresenter.SurveyView
}
