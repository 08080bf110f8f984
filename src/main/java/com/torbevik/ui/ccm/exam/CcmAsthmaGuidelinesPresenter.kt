/*
 * Drives the asthma guidelines step: it reads the result state from the bound
 * CcmAsthmaGuidelinesStep, sends analytics, and advances the flow. It replaces the base class's
 * automatic screen tracking with an impression the fragment triggers, so the result status can be
 * attached. A click event is logged before the base next() runs.
 */
package com.torbevik.ui.ccm.exam

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.checkups.AsthmaGuidelinesState
import com.torbevik.flows.feature.ccm.checkups.CcmAsthmaGuidelinesStep

class CcmAsthmaGuidelinesPresenter :
    NavigationStepPresenter<CcmAsthmaGuidelinesPresenter.View, CcmAsthmaGuidelinesStep>() {
    /**
     * Adds nothing beyond NavigationStepView, since the fragment pulls its data from the
     * presenter.
     */
    interface View : NavigationStepView


    /**
     * Logs the click first so the event goes out before the base class moves the flow on.
     */
    override fun next() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.CCM,
            actionName = AnalyticsActionNames.NEXT,
            screenName = getAnalyticsScreenName(),
        )
        super.next()
    }

    /**
     * Turned into a no-op, and reportImpression sends the screen event instead, with the result
     * status attached.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) = Unit

    /**
     * Falls back to LUNGS_COMPLETED when no step is bound, which shows the variant without a
     * status icon.
     */
    fun getAsthmaGuidelinesState(): AsthmaGuidelinesState {
        return step?.getAsthmaGuidelinesState() ?: AsthmaGuidelinesState.LUNGS_COMPLETED
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.CCM_ASTHMA_GUIDELINES

    /**
     * Sends the state's status under FLARE_UP_RESULTS so impressions can be split by exam result.
     */
    fun reportImpression(state: AsthmaGuidelinesState) {
        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.CCM,
            null,
            getAnalyticsScreenName(),
            mapOf(
                AnalyticsExtraParamNames.FLARE_UP_RESULTS to state.status
            )
        )
    }
}
