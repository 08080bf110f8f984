/*
 * The fragment binds the post-visit message screen to PostVisitSurveyMessagePresenter, and
 * BaseMessageFragment supplies its behaviour. It mirrors PostVisitSurveyFragment and only adds the
 * dependency component, the analytics screen name and the analytics category.
 */
package com.torbevik.ui.exam.survey.post_visit

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.ui.exam.survey.BaseMessageFragment

import nucleus.factory.RequiresPresenter

@RequiresPresenter(PostVisitSurveyMessagePresenter::class)
class PostVisitSurveyMessageFragment : BaseMessageFragment<PostVisitSurveyMessagePresenter, FragmentComponent>(),
    PostVisitSurveyMessagePresenter.View {
    /**
     * The component is built by chaining plus() twice, as in PostVisitSurveyFragment.
     */
    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.POST_VISIT_MESSAGE

    /**
     * The category comes from DONT_USE_createAnalyticsCategory rather than a generated constant.
     */
    override fun getAnalyticsCategory(): IAnalyticsCategoryNames = DONT_USE_createAnalyticsCategory("")
}
