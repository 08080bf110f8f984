/*
 * Drives the handover screen. When a view attaches, it reads a max-age hour setting from the user
 * params and hands it to `display`. Each card tap logs an analytics click for the shift handover
 * category and then calls the matching method on the current navigation step. `settingsManager` is
 * injected and must be set before `onTakeView` runs.
 */
package com.torbevik.feature.shift_handover.ui.handover

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverHandoverStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter

import javax.inject.Inject

class TytoShiftHandoverHandoverPresenter : NavigationStepPresenter<TytoShiftHandoverHandoverPresenter.View, TytoShiftHandoverHandoverStep>() {

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // A missing setting becomes 0, so the subtitle shows 0 hours rather than failing.
        view.display(
            maxTimeHoursForVisitsHadover = settingsManager.getUserParams().clinicianIncompleteTasksMaxAgeHours ?: 0
        )
    }

    fun onTransferShift() {
        // With no view attached the screen name is sent as null, and the click is still logged.
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.SHIFT_HANDOVER,
            actionName = AnalyticsActionNames.TRANSFER,
            screenName = view?.getAnalyticsScreenName()
        )
        // The safe call skips navigation when no step is bound. The analytics event has already
        // been sent by then.
        step?.transferShift()
    }

    fun onReceiveShift() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.SHIFT_HANDOVER,
            actionName = AnalyticsActionNames.RECEIVE,
            screenName = view?.getAnalyticsScreenName()
        )
        step?.receiveShift()
    }

    /**
     * The fragment implements this, giving the presenter `display` and the screen name it uses for
     * analytics.
     */
    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {

        fun display(
            maxTimeHoursForVisitsHadover: Int
        )
    }
}
