/*
 * Presents the academy splash step, marking the academy active from onTakeView until onDropView.
 * It passes the controller's progress list and first-time flag to the view. Exit and Continue both
 * check whether the welcome screen is needed and has been dispatched. If so, exit posts callNext
 * and Continue calls callDiscard on the continue controller.
 */
package com.torbevik.ui.academy

import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.AcademyProgressItem
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.academy.AcademyContinueStepController
import com.torbevik.flows.feature.academy.AcademyStepController
import com.torbevik.ui.helper.postDelay

import javax.inject.Inject

class AcademySplashPresenter : NavigationStepPresenter<AcademySplashPresenter.View, AcademyStepController>() {

    @Inject
    lateinit var controller: AcademyStepController

    @Inject
    lateinit var academyManager: AcademyManager

    @Inject
    lateinit var academyContinueController: AcademyContinueStepController


    fun academyProgressForSplash(): List<AcademyProgressItem> = controller.academyProgressForSplash

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        academyManager.setIsAcademyActive(true)
    }

    override fun onDropView() {
        super.onDropView()
        academyManager.setIsAcademyActive(false)
    }

    val isFirstTime
        get() = controller.isFirstTime()

    override fun discard() {
        super.discard()
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.ACADEMY, AnalyticsActionNames.EXIT, AnalyticsScreenNames.ACADEMY_WELCOME_BACK)
        // This runs only if the welcome screen is needed or this is a first visit, and the welcome
        // screen was dispatched. For example, first visit with dispatched true schedules callNext
        // after the delay of 16, while dispatched false does nothing further.
        if ((academyContinueController.isNeedOpenWelcomeScreen() || controller.isFirstTime()) && academyContinueController.isWelcomeScreenDispatched()) {
            postDelay({ academyContinueController.callNext() }, 16)
        }
    }

    fun continueAcademy() {
        // Same condition as in discard, but here the welcome step is discarded first.
        // controller.continueAcademy then runs whatever the outcome.
        if ((academyContinueController.isNeedOpenWelcomeScreen() || controller.isFirstTime()) && academyContinueController.isWelcomeScreenDispatched()) {
            academyContinueController.callDiscard()
        }
        controller.continueAcademy()
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
