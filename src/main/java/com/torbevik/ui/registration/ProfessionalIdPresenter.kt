/*
 * Exposes the current ProfessionalIdStep's mode flags and externalId to the fragment and records
 * an analytics click before moving on. Every accessor tolerates a null step: the flags read false,
 * the id reads "", and a write is dropped.
 */
package com.torbevik.ui.registration

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.ProfessionalIdStep

class ProfessionalIdPresenter : RegistrationStepPresenter<ProfessionalIdPresenter.View, ProfessionalIdStep>() {

    val isEditableMode: Boolean
        get() = step?.isEditableMode ?: false

    val isConfirmMode: Boolean
        get() = step?.isConfirmMode ?: false

    var professionalId: String
        get() {
            return step?.externalId ?: ""
        }
        set(value) {
            step?.externalId = value
        }

    interface View : NavigationStepPresenter.NavigationStepView

    /**
     * The click is tracked before super.next(), so it is recorded before the flow advances.
     */
    override fun next() {
        trackNext()
        super.next()
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.NEXT,
            getAnalyticsScreenName()
        )
    }

    /**
     * A fixed value. The fragment's getAnalyticsScreenName returns the same one.
     */
    fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.REGISTRATION_PROF_EXTERNAL_IDENTIFIER
    }
}
