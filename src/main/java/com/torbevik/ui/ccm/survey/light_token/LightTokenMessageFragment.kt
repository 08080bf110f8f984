/*
 * Hosts the light-token survey message screen. The RequiresPresenter annotation has Nucleus create
 * a LightTokenMessagePresenter, and this fragment acts as that presenter's View.
 * BaseMessageFragment supplies the shared message-screen behaviour, while the overrides below
 * provide the component and the analytics names.
 */
package com.torbevik.ui.ccm.survey.light_token

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.ui.exam.survey.BaseMessageFragment
import nucleus.factory.RequiresPresenter

@RequiresPresenter(LightTokenMessagePresenter::class)
internal class LightTokenMessageFragment : BaseMessageFragment<LightTokenMessagePresenter, FragmentComponent>(),LightTokenMessagePresenter.View{
    /**
     * Builds the injection component from the application component through two chained plus()
     * calls.
     */
    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.SURVEY_MESSAGE
    override fun getAnalyticsCategory(): IAnalyticsCategoryNames = DONT_USE_createAnalyticsCategory("")
}
