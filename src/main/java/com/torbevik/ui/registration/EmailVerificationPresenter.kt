/*
 * Drives the email-code step of registration: it asks the server to resend a code or to confirm
 * one the user typed, shows a progress indicator around each request and reports analytics for
 * clicks and results. Both requests read the session id from the current step and build the base
 * URL from settings, so the step should be attached before they run. A confirmed code advances the
 * step itself, and every other server answer goes back to the view as a code error.
 */
package com.torbevik.ui.registration

import com.torbevik.data.api.public_api.model.ValidateEmailCodeEnumResult
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.RegistrationEmailVerificationStep
import com.torbevik.flows.feature.registration.steps.RegistrationStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.helper.getDiffSeconds
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import java.util.Date
import javax.inject.Inject

open class EmailVerificationPresenter : RegistrationStepPresenter<EmailVerificationPresenter.View, RegistrationEmailVerificationStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun hideKeyboard()
        fun showCodeErrorMessage(error: ValidateEmailCodeEnumResult)
    }

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var publicManager: PublicManager

    /**
     * Time of the last accepted resend request; it stays null until the first one, which lets that
     * first call through.
     */
    private var resentTime: Date? = null

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Falls back to an empty string while no step is attached.
     */
    open val email: String
        get() = step?.email ?: ""

    fun resendCode(code: String, completeSuccess: () -> Unit = {}, completeFail: () -> Unit = {}) {

        // Ignore resend requests made within 30 seconds of the previous one
        val diff = resentTime?.let { getDiffSeconds(Date(), it) } ?: Long.MAX_VALUE

        // With no earlier resend, diff is Long.MAX_VALUE and the call goes on; if the last one was
        // 12 seconds ago, 12 < 30 and nothing is sent or tracked.
        if (diff < 30) {
            return
        }

        // The timestamp is stored before the request, so a resend that later fails still starts a
        // new 30-second window.
        resentTime = Date()
        view?.hideKeyboard()
        val sessionId = step?.registrationSessionId ?: ""
        val baseUrl = RegistrationStep.getRegistrationReportUrl(settingsManager)

        trackAction(AnalyticsActionNames.RESEND_CODE)

        dispatcher.showProgress()
        // Both callbacks hide the progress first, so the indicator does not outlive the request,
        // and then hand control to the caller's lambda.
        publicManager.registrationResendCode(baseUrl, sessionId).subscribe(
            {
                dispatcher.hideProgress()
                completeSuccess.invoke()
            }, {
                dispatcher.hideProgress()
                completeFail.invoke()
            }
        )
    }

    fun continueClicked(code: String) {
        view?.hideKeyboard()
        trackStart()
        val sessionId = step?.registrationSessionId ?: ""
        val baseUrl = RegistrationStep.getRegistrationReportUrl(settingsManager)

        dispatcher.showProgress()
        publicManager.registrationConfirmCode(baseUrl, sessionId, code)
            .subscribe({ result ->
                dispatcher.hideProgress()

                // Only FOUND moves the flow forward. EXPIRED and FOUND_EXPIRED each get their own
                // analytics action and are passed to the view unchanged, while any other result is
                // reported as a wrong code and shown as FAILED.
                when (result.result) {
                    ValidateEmailCodeEnumResult.FOUND ->
                        step?.continueClicked()

                    ValidateEmailCodeEnumResult.EXPIRED -> {
                        trackImpression(AnalyticsActionNames.ERROR_EXPIRED_OR_WRONG_CODE)
                        view?.showCodeErrorMessage(ValidateEmailCodeEnumResult.EXPIRED)
                    }

                    ValidateEmailCodeEnumResult.FOUND_EXPIRED -> {
                        trackImpression(AnalyticsActionNames.ERROR_EXPIRED_CODE)
                        view?.showCodeErrorMessage(ValidateEmailCodeEnumResult.FOUND_EXPIRED)
                    }

                    else -> {
                        trackImpression(AnalyticsActionNames.ERROR_WRONG_CODE)
                        view?.showCodeErrorMessage(ValidateEmailCodeEnumResult.FAILED)
                    }
                }
            }, {
                // On a request error the progress is hidden and a wrong-code impression is
                // recorded, but the view is not told.
                dispatcher.hideProgress()
                trackImpression(AnalyticsActionNames.ERROR_WRONG_CODE)
            })
    }

    /**
     * Impressions record results the user sees, while trackAction and trackStart record clicks,
     * all under the registration category and this screen's name.
     */
    fun trackImpression(action: AnalyticsActionNames) {
        analyticsReporter.analyticsImpression(AnalyticsCategoryNames.REGISTRATION, action, analyticsScreenName)
    }

    fun trackAction(action: AnalyticsActionNames) {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.REGISTRATION, action, analyticsScreenName)
    }

    fun trackStart() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.CONTINUE,
            analyticsScreenName
        )
    }

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.REGISTRATION_EMAIL_VERIFICATION
}
