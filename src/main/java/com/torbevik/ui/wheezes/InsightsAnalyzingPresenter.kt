/*
 * Backs the analyzing screen by supplying the fragment with its info list and its choice of exit
 * control. On discard it logs an exit event to analytics and then discards the step. Each time a
 * view is attached, it starts a one-shot 6-second timer that asks the flow step to check
 * processing. That timer is replaced on the next attach and disposed in onDestroy. When step is
 * null, the timer callback does nothing and showMenu returns false.
 */
package com.torbevik.ui.wheezes

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.insights.InsightInfoScreenData
import com.torbevik.domain.insights.InsightsAnalyzingScreenData
import com.torbevik.domain.insights.InsightsManager
import com.torbevik.domain.insights.InsightsScreenType
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.wheezes.InsightsAnalyzingStep
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class InsightsAnalyzingPresenter : NavigationStepPresenter<InsightsAnalyzingPresenter.View, InsightsAnalyzingStep>() {

    @Inject
    lateinit var insightsManager: InsightsManager

    @Inject
    lateinit var settingsManager: SettingsManager

    private var timerDisposable: Disposable? = null

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // After 6 seconds, ask the step to check whether everything has been processed
        timerDisposable?.dispose()
        // Disposing first means that reattaching a view restarts the full 6-second countdown
        // instead of leaving two timers pending. The callback runs on the main thread.
        timerDisposable = Observable.timer(6, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                step?.checkEverythingIsProcessed()
            }
    }


    interface View : NavigationStepView

    fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.INSIGHTS_ANALYZING

    fun getInsightInfoItems(): List<InsightInfoScreenData> {
        val insightsScreenData = insightsManager.getInsightsScreenDataOfType(InsightsScreenType.ANALYZING)
        // Precondition: the manager must return InsightsAnalyzingScreenData for ANALYZING. Any
        // other type makes this cast throw ClassCastException.
        return (insightsScreenData as InsightsAnalyzingScreenData).insightInfoList
    }

    fun isProUnguidedUser(): Boolean = settingsManager.isProUnguidedUser()

    override fun discard() {
        // Both the fragment's skip item and its cancel icon end up here, so every exit from this
        // screen logs INSIGHTS_EXIT before the step is discarded.
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.GENERAL, AnalyticsActionNames.INSIGHTS_EXIT, getAnalyticsScreenName()
        )
        super.discard()
    }

    /**
     * With no step attached this yields false, which makes the fragment show the cancel icon
     * instead of the menu.
     */
    fun showMenu(): Boolean = step?.openInsights ?: false

    override fun onDestroy() {
        super.onDestroy()

        timerDisposable?.dispose()
    }
}
