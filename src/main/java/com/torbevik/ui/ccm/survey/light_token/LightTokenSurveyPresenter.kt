/*
 * Adds no logic of its own: it binds BaseCcmSurveyPresenter to LightTokenSurveyStep and declares a
 * View that is just the base SurveyView.
 */
package com.torbevik.ui.ccm.survey.light_token

import com.torbevik.flows.feature.survey.LightTokenSurveyStep
import com.torbevik.ui.ccm.survey.base.BaseCcmSurveyPresenter
import com.torbevik.ui.exam.survey.BaseSurveyPresenter

open class LightTokenSurveyPresenter :
    BaseCcmSurveyPresenter<LightTokenSurveyPresenter.View, LightTokenSurveyStep>() {

    interface View : BaseSurveyPresenter.SurveyView

}
