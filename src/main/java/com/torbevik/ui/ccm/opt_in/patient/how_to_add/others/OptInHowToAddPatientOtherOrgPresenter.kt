/*
 * Handles the contact-support action for this opt-in step. It logs an analytics click, then
 * dispatches a fixed in-app URL through the injected dispatcher, which must be injected before
 * openSupportScreen runs.
 */
package com.torbevik.ui.ccm.opt_in.patient.how_to_add.others

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.opt_in.OptInHowToAddPatientOtherOrgStep
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class OptInHowToAddPatientOtherOrgPresenter :
    NavigationStepPresenter<OptInHowToAddPatientOtherOrgPresenter.View, OptInHowToAddPatientOtherOrgStep>() {
    @Inject
    lateinit var dispatcher: IActionDispatcher

    interface View : NavigationStepView {
        /**
         * Lets the presenter ask the attached view which screen name to tag analytics with.
         */
        fun getAnalyticsScreenName(): IAnalyticsScreenNames
    }

    fun openSupportScreen() {
        // The screen name comes from the view, so the call passes null when no view is attached.
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.CONTACT_SUPPORT,
            view?.getAnalyticsScreenName()
        )
        dispatcher.dispatchUrl("tyto://about")
    }
}
