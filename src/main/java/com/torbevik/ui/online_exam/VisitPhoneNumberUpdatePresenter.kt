/*
 * Thin presenter for the visit phone-number step. It reads the stored phone and country code from
 * the bound VisitPhoneNumberCallbackStep and forwards the chosen number to it after logging
 * analytics. Every call goes through the nullable step, so with no step bound the getters return
 * null and updates do nothing.
 */
package com.torbevik.ui.online_exam

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.VisitPhoneNumberCallbackStep

class VisitPhoneNumberUpdatePresenter :
    NavigationStepPresenter<VisitPhoneNumberUpdatePresenter.View, VisitPhoneNumberCallbackStep>() {

    interface View : NavigationStepPresenter.NavigationStepView

    fun updateUserPhoneNumberAndContinue(phoneNumber: String) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.ONLINE_FLOW,
            AnalyticsActionNames.VISIT_PHONE_NUMBER_NEXT,
            AnalyticsScreenNames.VISIT_ENTER_PHONE_NUMBER)
        step?.updateUserPhoneNumberAndContinue(phoneNumber)
    }

    fun getPhone(): String? {
        return step?.phone
    }

    fun getCountryCode(): String? {
        return step?.getCountryCode()
    }
}
