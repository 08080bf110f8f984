/*
 * Supplies BirthdayFragment with the birthday step's settings, writes the chosen date back to that
 * step and reports analytics for the screen. Every getter reads the current step and falls back to
 * a fixed default when no step is set.
 */
package com.torbevik.ui.registration

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationCategoryNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.BirthdayStep
import java.util.Date

class BirthdayPresenter : RegistrationStepPresenter<BirthdayPresenter.View, BirthdayStep>() {

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.REGISTRATION_BIRTHDAY

    val isEditableMode: Boolean
        get() = this.step?.isEditableMode ?: false

    val isConfirmMode: Boolean
        get() = this.step?.isConfirmMode ?: false

    /**
     * An epoch time of 0 counts as no birthday, so the fragment shows its default date and
     * requires the user to touch the picker.
     */
    val birthday: Long?
        get() = this.step?.birthday?.time?.takeUnless { it == 0L }

    fun setBirthday(birthday: Long) {
        this.step?.birthday = Date(birthday)
    }

    val minAge: Int get() = this.step?.minAge() ?: 0

    val firstName: String get() = this.step?.firstName() ?: ""

    val header get() = this.step?.header() ?: ""

    /**
     * With no step, 200 is returned, and the fragment still applies it as the oldest allowed age.
     */
    val maxAge: Int
        get() = this.step?.maxAge() ?: 200

    val maxAgeErrorMessage: String
        get() {
            return this.step?.maxAgeErrorMessage() ?: ""
        }

    /**
     * Logs the visit impression each time a view attaches.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        this.analyticsReporter.analyticsImpression(
            RegistrationCategoryNames.SIGNUP_BIRTH_DATE_UA,
            AnalyticsActionNames.VISIT_SIGNUP_BIRTH_DATE,
            this.analyticsScreenName
        )
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.CONTINUE,
            analyticsScreenName
        )
    }

    /**
     * The message is sent under the SELECTED extra parameter.
     */
    fun trackError(errorMessage: String) {
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.SHOWN_ERROR_MESSAGE,
            analyticsScreenName,
            mapOf(AnalyticsExtraParamNames.SELECTED to errorMessage)
        )
    }

    interface View : NavigationStepPresenter.NavigationStepView

}
