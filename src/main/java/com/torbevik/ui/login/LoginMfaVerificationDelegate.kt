/*
 * Connects the verification code view to the login screen during the MFA step. It fills the view's
 * texts from the stored login data and turns resend, submit and close events into analytics events
 * plus calls on the activity's presenter or activity. Both resend and submit repeat the same login
 * call with the stored username, credentials and token flag. The only difference is the code
 * argument.
 */
package com.torbevik.ui.login

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.TytoLoginVerificationCodeView

internal class LoginMfaVerificationDelegate(
    private val loginMfaData: LoginMfaData,
    private val activity: LoginActivity
) : TytoLoginVerificationCodeView.Delegate {

    override fun getDescriptionText(): String {
        val lastPhoneDigits = loginMfaData.lastPhoneDigits
        // When phone digits are known, the description shows them. If they are null, empty or only
        // whitespace, the email description is used instead.
        return if (!lastPhoneDigits.isNullOrBlank()) {
            activity.getTytoString(R.string.MFA_VERIFICATION_CODE_DESCRIPTION_PHONE, lastPhoneDigits)
        } else {
            activity.getTytoString(R.string.MFA_VERIFICATION_CODE_DESCRIPTION_EMAIL)
        }
    }

    override fun getResendText(): String = activity.getTytoString(R.string.VERIFICATION_CODE_SEND_AGAIN_SMS)

    override fun resendCode() {
        activity.presenter.analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.MFA_LOGIN,
            AnalyticsActionNames.MFA_RESEND_CODE,
            activity.getAnalyticsScreenName()
        )
        // A resend is the stored login with a null code.
        activity.presenter.login(
            loginMfaData.username,
            loginMfaData.credentials,
            loginMfaData.isMobileToken,
            null
        )
    }

    override fun onVerificationCode(code: String) {
        activity.presenter.analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.MFA_LOGIN,
            AnalyticsActionNames.MFA_ON_CODE_SUBMITTED,
            activity.getAnalyticsScreenName()
        )
        // Only a code of exactly six characters starts a login. Any other length is dropped
        // silently, but the submit impression above is still reported.
        if (code.length == 6) {
            activity.presenter.login(
                loginMfaData.username,
                loginMfaData.credentials,
                loginMfaData.isMobileToken,
                code
            )
        }
    }

    override fun onClose() {
        activity.presenter.analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.MFA_LOGIN,
            AnalyticsActionNames.MFA_CLOSE,
            activity.getAnalyticsScreenName()
        )
        // Closing hides the MFA UI and passes the same data back to the activity.
        activity.showLoginMfaVerificationUI(false, loginMfaData)
    }
}
