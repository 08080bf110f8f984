/*
 * The presenter only binds BaseSurveyPresenter to a SurveyView-based view and to the
 * PostVisitSurveyStep step type.
 */
package com.torbevik.ui.exam.survey.post_visit

import com.torbevik.flows.feature.survey.PostVisitSurveyStep
import com.torbevik.ui.exam.survey.BaseSurveyPresenter

open class PostVisitSurveyPresenter : BaseSurveyPresenter<PostVisitSurveyPresenter.View, PostVisitSurveyStep>() {
    interface View : SurveyView
}
