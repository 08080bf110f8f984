/*
 * Host screen that only inflates the survey-by-token layout and exposes its arguments as extras.
 * When PnSurveyLoaderPresenter takes this view, it reads those extras to choose which survey to
 * start.
 */
package com.torbevik.ui.exam.survey.pn_survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.ui.base.DaggerNucleusSupportFragment
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PnSurveyLoaderPresenter::class)
class  PnSurveyLoaderFragment : DaggerNucleusSupportFragment<PnSurveyLoaderPresenter, FragmentComponent>(), PnSurveyLoaderPresenter.View {

    override fun presenterComponent(): FragmentComponent 
            = TorbeVikApplication.appComponent.plus().plus()
    /**
     * This is null when the fragment has no arguments, and then the presenter runs the
     * push-notification survey.
     */
    override val extras: Bundle? get() = arguments

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.activity_survey_by_token, container, false)
}
