/*
 * Survey step screen that changes its layout from flags the presenter reads out of the step model.
 * It checks toolbar hiding after the view is created, and checks step-progress hiding and the
 * secondary button label each time a screen entry is set.
 */
package com.torbevik.ui.ccm.survey.ccm

import android.os.Bundle
import android.view.View
import com.braze.support.ifNonEmpty
import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.models.ScreenEntry
import com.torbevik.ui.ccm.survey.base.BaseCcmSurveyFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmSurveyPresenter::class)
class CcmSurveyFragment : BaseCcmSurveyFragment<CcmSurveyPresenter, FragmentComponent>(),
    CcmSurveyPresenter.View {

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (presenter.hideToolbar()) showOrHideToolbar(false)
    }

    override fun setScreenEntry(screenEntry: ScreenEntry) {
        super.setScreenEntry(screenEntry)

        // Only hides: when the flag is false, the step layout stays as the base call left it.
        if (presenter.hideSteps()){
            shouldShowStepLayout = false
            binding.layoutStep.setVisibleAndGone(shouldShowStepLayout)
        }

        // A set key is turned into text. The secondary label is replaced only when that text is
        // non-empty; otherwise the base label stays.
        presenter.getSecondaryButtonKey()?.let { getTytoString(it) }.ifNonEmpty { text ->
            binding.buttonHolder.secondaryButton().text = text
        }
    }
}
