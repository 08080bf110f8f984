/*
 * Message screen for the cancelled-visit survey step. BaseMessageFragment supplies all of its
 * behaviour, and this class only provides the dependency component and the analytics screen and
 * category it reports under.
 */
package com.torbevik.ui.exam.survey.cancelled_visit

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.ui.exam.survey.BaseMessageFragment
import nucleus.factory.RequiresPresenter

/**
 * Nucleus reads this annotation to decide which presenter class to create and bind to this
 * fragment, so it must match the View interface implemented below.
 */
@RequiresPresenter(CancelledVisitMessagePresenter::class)
class CancelledVisitMessageFragment  : BaseMessageFragment<CancelledVisitMessagePresenter, FragmentComponent>(),
    CancelledVisitMessagePresenter.View {

    /**
     * Derived from the application-wide appComponent by two chained plus() calls, with a new chain
     * built on every call.
     */
    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.CANCELLED_VISIT_MESSAGE
    }

    override fun getAnalyticsCategory(): IAnalyticsCategoryNames = DONT_USE_createAnalyticsCategory("")

}
