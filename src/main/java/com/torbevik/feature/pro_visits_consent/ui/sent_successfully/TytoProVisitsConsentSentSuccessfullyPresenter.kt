/*
 * Presenter for the confirmation screen. It adds nothing to the base navigation-step behaviour.
 * Its View contract requires both navigation-step handling and an analytics screen name.
 */
package com.torbevik.feature.pro_visits_consent.ui.sent_successfully

import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentSentSuccessfullyStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter

class TytoProVisitsConsentSentSuccessfullyPresenter :
    NavigationStepPresenter<TytoProVisitsConsentSentSuccessfullyPresenter.View, TytoProVisitsConsentSentSuccessfullyStep>() {

    override fun onTakeView(view: View) {
        super.onTakeView(view)
    }

    interface View : NavigationStepView, AnalyticsScreenNameProvider
}
