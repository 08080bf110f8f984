/*
 * Declares the login-screen operations. It covers entering the flow, credential, phone, silent and
 * registration-code logins that report through result listeners, and links to informational pages.
 * It also declares several logout variants, one of which returns a reactive single.
 */
package com.torbevik.domain.login

import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.domain.models.OrganizationEntry

import io.reactivex.Single

interface LoginController {
    fun enter(loginWithApp: Boolean)

    /**
     * The defaults describe a plain login that has no result listener.
     */
    fun continueLogin(
        userName: String,
        password: String,
        fromRegistration: Boolean = false,
        callback: ResultListener<OrganizationAndLanguages, NativeError>? = null)

    fun login(userName: String, credentials: String, isMobileToken: Boolean, verificationCode: String?,
              callback: ResultListener<OrganizationAndLanguages, NativeError>?, isDeepLink: Boolean = false)
    fun playWelcomeTutorial()
    fun onConnectionChanged(isConnected: Boolean)
    fun tryToSilentLogin(callback: ResultListener<OrganizationAndLanguages, NativeError>)

    fun openTrainingVisitExternalUrl(url: String)
    fun showAboutFaq()
    fun showTermsAndConditions()
    fun showPrivacyPolicy()
    fun showUserManual()
    fun logoutJustRedirect()
    /**
     * Unlike the other logout variants, this one hands back its outcome as a Single of a string.
     */
    fun logoutWithCallback(): Single<String>
    fun logout()
    fun logout(redirectUrl: String?)
    fun tryLogout()
    fun handleInvalidSession()
    fun canLogin(): Boolean
    fun resetPassword(userName: String) : Single<Unit>
    /**
     * switchedEnvCallback defaults to a no-op, so callers that do not react to it can omit it.
     */
    fun validateRegistrationCode(code: String,
                                 callback: ResultListener<OrganizationEntry, NativeError>,
                                 switchedEnvCallback: () -> Unit = {})

    fun loginWithUserNameAndPhone(
        userName: String,
        phone: String, phoneCode: String?,
        callback: ResultListener<OrganizationAndLanguages, NativeError>?)
}
