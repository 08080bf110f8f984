/*
 * Presents survey message steps and reads the step model's hide-toolbar flag.
 */
package com.torbevik.ui.ccm.survey.ccm

import com.torbevik.flows.feature.survey.CcmSurveyStep
import com.torbevik.ui.exam.survey.BaseSurveyPresenter

open class CcmMessagePresenter :
    BaseSurveyPresenter<CcmMessagePresenter.View, CcmSurveyStep>() {

    interface View : BaseSurveyPresenter.SurveyView

    /**
     * A missing step, model or key gives false. A non-Boolean value makes the cast throw.
     */
    fun hideToolbar(): Boolean = step?.modelSafe?.get("CcmFlowModelConsts_SURVEY_HIDE_TOOLBAR") as Boolean? ?: false
}
