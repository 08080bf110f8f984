/*
 * Keeps the contact-details step's stored email, phone and send-consent flag and moves them
 * between that step and the view. onTakeView pushes the stored values into the view; proceed
 * writes the edited values back and advances the step.
 */
package com.torbevik.feature.pro_visits_consent.ui.contact_details

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStep
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStepFlowType
import com.torbevik.feature.pro_visits_consent.steps.isAddPatientOrEditPatientFlow
import com.torbevik.flows.core.presentation.NavigationStepPresenter

class TytoProVisitsConsentContactDetailsPresenter : NavigationStepPresenter<TytoProVisitsConsentContactDetailsPresenter.View, TytoProVisitsConsentContactDetailsStep>() {

    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun setupUI(flowType: TytoProVisitsConsentContactDetailsStepFlowType?, email: String?, phone: String?, shouldSendConsent: Boolean?)
    }

    /**
     * Runs each time a view attaches, so the fragment always shows the values currently held by
     * the step.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        view.setupUI(step?.flowType, step?.consentContactEmail, step?.consentContactPhone, step?.shouldSendConsent)
    }

    fun proceed(email: String?, phone: String?, shouldSendConsent: Boolean?) {
        // The action name follows the same flow rule as the fragment's button label.
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.PRO_CONSENT_FLOW,
            if (step?.flowType?.isAddPatientOrEditPatientFlow() == true) {
                AnalyticsActionNames.NEXT
            } else {
                AnalyticsActionNames.SAVE_AND_SEND_CONSENT
            },
            view?.getAnalyticsScreenName()
        )

        // The values are written before onNext so that the following step sees them. When step is
        // null, every write is skipped and only the click is reported.
        step?.consentContactEmail = email
        step?.consentContactPhone = phone
        step?.shouldSendConsent = shouldSendConsent
        step?.onNext()
    }

    /**
     * Used by the fragment as the default dial code when no phone is stored.
     */
    fun getUserDialingPrefix(): String? = step?.getUserDialingPrefix()
    fun getConsentContactPhone(): String? = step?.consentContactPhone
}
