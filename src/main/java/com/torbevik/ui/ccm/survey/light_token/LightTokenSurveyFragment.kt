/*
 * Light-token survey screen. Nucleus creates a LightTokenSurveyPresenter from the annotation, this
 * fragment acts as its View, and BaseCcmSurveyFragment supplies the behaviour. The only override
 * builds the component through two plus() calls.
 */
package com.torbevik.ui.ccm.survey.light_token

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.ui.ccm.survey.base.BaseCcmSurveyFragment
import nucleus.factory.RequiresPresenter

@RequiresPresenter(LightTokenSurveyPresenter::class)
internal class LightTokenSurveyFragment :
    BaseCcmSurveyFragment<LightTokenSurveyPresenter, FragmentComponent>(), LightTokenSurveyPresenter.View {
    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()
}
