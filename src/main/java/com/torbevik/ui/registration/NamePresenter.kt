/*
 * Connects the name fragment to the NameStep. It reports an impression when a view is attached,
 * exposes the step's mode flags, names and header, and stores edited names back on the step.
 * Without a step, the getters return false or an empty string and the setters do nothing. Both the
 * impression and the next click use the fixed full-name screen name.
 */
package com.torbevik.ui.registration

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationCategoryNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.NameStep

class NamePresenter : RegistrationStepPresenter<NamePresenter.View, NameStep>() {

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        analyticsReporter.analyticsImpression(
            RegistrationCategoryNames.SIGNUP_FULL_NAME_UA,
            AnalyticsActionNames.VISIT_SIGNUP_FULL_NAME,
            analyticsScreenName
        )
    }

    fun isEditableMode() = step?.isEditableMode ?: false

    fun isConfirmMode() = step?.isConfirmMode ?: false

    fun getFirstName() = step?.firstName.orEmpty()

    fun getLastName() = step?.lastName.orEmpty()

    fun setFirstName(firstName: String) {
        step?.firstName = firstName
    }

    fun setLastName(lastName: String) {
        step?.lastName = lastName
    }

    fun getHeader() = step?.getHeader().orEmpty()

    /**
     * Uses the general REGISTRATION category, unlike the sign-up category used for the impression.
     */
    fun trackNext() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.NEXT,
            analyticsScreenName
        )
    }

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.REGISTRATION_FULL_NAME

    interface View : NavigationStepPresenter.NavigationStepView
}
