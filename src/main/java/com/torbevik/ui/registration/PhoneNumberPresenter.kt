/*
 * Backs the phone-number registration screen by reading and writing the phone number, dial code
 * and mode flags on the current PhoneNumberStep, and by reporting clicks and errors to analytics.
 * When a view is attached, onTakeView asks it to rebuild its dial-code list; the fragment then
 * reads phone and getDefaultDialCodeForInit, and on a valid click writes phone and countryCode
 * back before calling next. Every accessor tolerates a missing step.
 */
package com.torbevik.ui.registration

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.PhoneNumberStep

class PhoneNumberPresenter :
    RegistrationStepPresenter<PhoneNumberPresenter.View, PhoneNumberStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun setupPhoneCountryCode()
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Runs after super.onTakeView so the view is attached before it is asked to fill its
        // dial-code list again.
        view.setupPhoneCountryCode()
    }

    /**
     * With no step, both mode flags read false.
     */
    fun isEditableMode(): Boolean = step?.isEditableMode ?: false

    fun isConfirmMode(): Boolean = step?.isConfirmMode ?: false

    /**
     * Reads "" with no step, and writes are dropped with no step.
     */
    var phone: String
        get() {
            return step?.phoneNumber ?: ""
        }
        set(value) {
            step?.phoneNumber = value
        }

    var countryCode: String
        get() {
            return step?.countryCode ?: ""
        }
        set(value) {
            step?.countryCode = value
        }

    /**
     * Returns the saved country code.
     * If there is no saved country code, use userDialingPrefix value (current user location).
     */
    fun getDefaultDialCodeForInit() = countryCode.ifEmpty { null } ?: getUserDialingPrefix()

    /**
     * Fallback for getDefaultDialCodeForInit: when countryCode is "" that function returns this
     * value, and when countryCode is "+44" it returns "+44" without calling this; it is null with
     * no step.
     */
    fun getUserDialingPrefix(): String? {
        return step?.getUserDialingPrefix()
    }

    fun canErase(): Boolean = step?.canErase ?: false

    fun trackNext() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.REGISTRATION,
            actionName = AnalyticsActionNames.NEXT,
            screenName = analyticsScreenName,
        )
    }

    /**
     * The message text is sent under the SELECTED extra parameter of an impression event.
     */
    fun trackError(error: String) {
        analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.REGISTRATION,
            actionName = AnalyticsActionNames.SHOWN_ERROR_MESSAGE,
            screenName = analyticsScreenName,
            extraParams = mapOf(
                AnalyticsExtraParamNames.SELECTED to error
            )
        )
    }

    /**
     * A fixed screen name shared by both tracking calls and by the fragment's
     * getAnalyticsScreenName.
     */
    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.REGISTRATION_PHONE_NUMBER
}
