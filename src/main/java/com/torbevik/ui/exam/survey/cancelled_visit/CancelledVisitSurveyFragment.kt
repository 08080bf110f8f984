/*
 * Survey screen for the cancelled-visit step, sharing CancelledVisitSurveyStep with the message
 * screen. BaseSurveyFragment drives the screen, and this class fills in only its component and
 * analytics identity.
 */
package com.torbevik.ui.exam.survey.cancelled_visit

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.ui.exam.survey.BaseSurveyFragment
import nucleus.factory.RequiresPresenter

/**
 * Nucleus uses this to instantiate the presenter, and the fragment implements that presenter's
 * View so the two can be attached.
 */
@RequiresPresenter(CancelledVisitSurveyPresenter::class)
class CancelledVisitSurveyFragment : BaseSurveyFragment<CancelledVisitSurveyPresenter, FragmentComponent>(),
    CancelledVisitSurveyPresenter.View {

    /**
     * Built from appComponent through two plus() calls each time it is requested, with nothing
     * cached in this fragment.
     */
    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.CANCELLED_VISIT_SURVEY
    }

    override fun getAnalyticsCategory(): IAnalyticsCategoryNames = DONT_USE_createAnalyticsCategory("")
}
