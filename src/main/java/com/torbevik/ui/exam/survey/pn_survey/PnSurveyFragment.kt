/*
 * Survey screen for push-notification surveys. It is a BaseSurveyFragment tied to
 * PnSurveyPresenter by the RequiresPresenter annotation. It takes its Dagger component from the
 * application component and reports the push-notification survey screen name. Its analytics
 * category is built from an empty string.
 */
package com.torbevik.ui.exam.survey.pn_survey

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.ui.exam.survey.BaseSurveyFragment
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PnSurveyPresenter::class)
class PnSurveyFragment : BaseSurveyFragment<PnSurveyPresenter, FragmentComponent>(), PnSurveyPresenter.View {

    override fun presenterComponent(): FragmentComponent
            = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.PUSH_NOTIFICATION_SURVEY

    override fun getAnalyticsCategory(): IAnalyticsCategoryNames = DONT_USE_createAnalyticsCategory("")

}
