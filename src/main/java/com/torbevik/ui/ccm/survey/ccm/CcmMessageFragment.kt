/*
 * Shows a survey message step. The nucleus RequiresPresenter annotation creates its presenter,
 * which is injected through a component built from the application component. After the base
 * message view is set up, the fragment hides the toolbar if the step model asks for it.
 */
package com.torbevik.ui.ccm.survey.ccm

import android.os.Bundle
import android.view.View
import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.ui.exam.survey.BaseMessageFragment
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmMessagePresenter::class)
class CcmMessageFragment : BaseMessageFragment<CcmMessagePresenter, FragmentComponent>(),
    CcmMessagePresenter.View {
    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.SURVEY_MESSAGE
    }

    override fun getAnalyticsCategory(): IAnalyticsCategoryNames {
        return DONT_USE_createAnalyticsCategory("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a true flag acts here, and it only hides the toolbar. A false flag leaves the
        // toolbar as the base fragment set it.
        if (presenter.hideToolbar())
            showOrHideToolbar(false)
    }
}
