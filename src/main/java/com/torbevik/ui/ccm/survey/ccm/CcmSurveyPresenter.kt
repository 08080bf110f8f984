/*
 * Presenter for survey steps that reads three optional settings from the step model for its
 * fragment.
 */
package com.torbevik.ui.ccm.survey.ccm

import com.torbevik.flows.feature.survey.CcmSurveyStep
import com.torbevik.ui.ccm.survey.base.BaseCcmSurveyPresenter
import com.torbevik.ui.exam.survey.BaseSurveyPresenter

open class CcmSurveyPresenter :
    BaseCcmSurveyPresenter<CcmSurveyPresenter.View, CcmSurveyStep>() {

    interface View : BaseSurveyPresenter.SurveyView

    /**
     * Both flags default to false when the step, model or key is missing. The secondary button key
     * is null in that case instead.
     */
    fun hideSteps() = step?.modelSafe?.get("CcmFlowModelConsts_SURVEY_HIDE_PROGRESS") as Boolean?
        ?: false

    fun getSecondaryButtonKey(): String? =
        step?.modelSafe?.get("CcmFlowModelConsts_SURVEY_SECONDARY_BUTTON_KEY") as String?

    fun hideToolbar(): Boolean = step?.modelSafe?.get("CcmFlowModelConsts_SURVEY_HIDE_TOOLBAR") as Boolean? ?: false
}
