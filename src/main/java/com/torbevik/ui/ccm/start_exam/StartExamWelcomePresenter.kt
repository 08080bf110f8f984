/*
 * Drives the start-exam welcome step. It renders three fixed onboarding step entries into a layout
 * passed in by the view. On next(), it reports a click event under the CCM category with this
 * screen's name, then hands control to the base presenter's navigation.
 */
package com.torbevik.ui.ccm.start_exam

import android.widget.LinearLayout
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.onboarding.navigation.OnboardingStepUi
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.checkups.CcmStartExamWelcomeStep

class StartExamWelcomePresenter :
    NavigationStepPresenter<StartExamWelcomePresenter.View, CcmStartExamWelcomeStep>() {

    fun displaySteps(onBoardingLayout: LinearLayout) {
        val stepUis: Array<OnboardingStepUi> = arrayOf(
            OnboardingStepUi.CcmStartExamStep1,
            OnboardingStepUi.CcmStartExamStep2,
            OnboardingStepUi.CcmStartExamStep3
        )

        // Each entry receives its zero-based position, which is 0 to 2 for these three.
        stepUis.forEachIndexed { index, stepUi ->
            stepUi.display(onBoardingLayout, index)
        }
    }

    interface View : NavigationStepPresenter.NavigationStepView

    override fun next() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.NEXT,
            analyticsScreenName
        )

        super.next()
    }


    /**
     * The fragment's getAnalyticsScreenName and the click event in next() both read this property,
     * so they report the same screen.
     */
    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.CCM_START_EXAM_WELCOME
}
