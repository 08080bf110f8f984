/*
 * Message screen for push-notification surveys. It is a BaseMessageFragment tied to
 * PnMessagePresenter by RequiresPresenter and reports the push-notification message screen name.
 * Its analytics category is created from an empty string. Like the other screens here, it takes
 * its Dagger component from the application component.
 */
package com.torbevik.ui.exam.survey.pn_survey

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.ui.exam.survey.BaseMessageFragment
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PnMessagePresenter::class)
class PnSurveyMessageFragment : BaseMessageFragment<PnMessagePresenter, FragmentComponent>(), PnMessagePresenter.View {

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.PUSH_NOTIFICATION_MESSAGE

    override fun getAnalyticsCategory(): IAnalyticsCategoryNames = DONT_USE_createAnalyticsCategory("")

    override fun presenterComponent(): FragmentComponent
            = TorbeVikApplication.appComponent.plus().plus()
}
