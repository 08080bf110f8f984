/*
 * The fragment binds the post-visit survey screen to PostVisitSurveyPresenter, and
 * BaseSurveyFragment supplies its behaviour. It only adds the dependency component, the analytics
 * screen name and the analytics category.
 */
package com.torbevik.ui.exam.survey.post_visit

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.ui.exam.survey.BaseSurveyFragment

import nucleus.factory.RequiresPresenter

@RequiresPresenter(PostVisitSurveyPresenter::class)
class PostVisitSurveyFragment : BaseSurveyFragment<PostVisitSurveyPresenter, FragmentComponent>(),
    PostVisitSurveyPresenter.View {
    /**
     * The fragment component is built by chaining plus() twice from the application component,
     * whereas SurveyByTokenActivity uses one plus().
     */
    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.POST_VISIT_SURVEY

    /**
     * The category comes from DONT_USE_createAnalyticsCategory rather than a generated category
     * constant.
     */
    override fun getAnalyticsCategory(): IAnalyticsCategoryNames = DONT_USE_createAnalyticsCategory("")
}
